/*
 * Main-thread query callbacks: start, success carrying SpeedupData, or failure with code and
 * message.
 */
package com.meltara.ssop.function.query;

import com.meltara.ssop.function.speedup.data.SpeedupData;

/**
 * 提速查询回调，均在主线程
 */
public interface OnQueryListener {

    void onQueryStart();

    void onQuerySuccess(SpeedupData data);

    void onQueryFail(int errCode, String msg);
}
