package com.meltara.ssmp.function.p2p;

import android.content.Context;

import com.meltara.basis.base.BaseFunction;

/**
 * 功能：P2P 测速。
 *
 * The protocol spoken with the P2P server (svrIp:svrPort) is not part of this project, so every
 * request ends in onP2PFail(30601). The speed test reaches this only when the strategy asks for
 * speed type 2.
 */
public class P2PProvider extends BaseFunction implements IP2P {

    private OnP2PListener listener;

    @Override
    public void startP2P(Context context, P2PConfig config, OnP2PListener listener) {
        if (running) {
            return;
        }
        running = true;
        this.listener = listener;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                running = false;
                if (P2PProvider.this.listener != null) {
                    P2PProvider.this.listener.onP2PStart();
                    P2PProvider.this.listener.onP2PFail(30601, "不支持P2P测速");
                }
            }
        });
    }

    @Override
    public void stopP2P() {
        if (!running) {
            return;
        }
        running = false;
        final OnP2PListener cancelled = listener;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled != null && cancelled == listener) {
                    cancelled.onP2PCancel();
                }
            }
        });
    }

    @Override
    public void release() {
        running = false;
        listener = null;
    }
}
