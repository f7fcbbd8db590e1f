/*
 * Declares a speed-up status query reported through OnQueryListener, plus release.
 */
package com.meltara.ssop.function.query;

import android.content.Context;

/**
 * 提速状态查询
 */
public interface IQuery {

    void startQuery(Context context, OnQueryListener listener);

    void release();
}
