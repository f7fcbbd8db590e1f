/*
 * P2P callbacks: onP2PStart, then a cancel, success or fail.
 */
package com.meltara.ssmp.function.p2p;

import com.meltara.ssmp.function.p2p.data.P2PData;

/**
 * P2P 测速回调，均在主线程
 */
public interface OnP2PListener {

    void onP2PStart();

    void onP2PCancel();

    void onP2PSuccess(P2PData data);

    void onP2PFail(int errCode, String msg);
}
