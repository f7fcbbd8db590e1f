/*
 * P2P speed-test contract: startP2P runs a test configured by P2PConfig and reports through
 * OnP2PListener, and stopP2P and release end it.
 */
package com.meltara.ssmp.function.p2p;

import android.content.Context;

/**
 * P2P 测速
 */
public interface IP2P {

    void startP2P(Context context, P2PConfig config, OnP2PListener listener);

    void stopP2P();

    void release();
}
