/*
 * Callbacks for a terminal read: a start notice, then a cancel, a success with the data, or a
 * failure with an error code and message.
 */
package com.meltara.sqmp.function.terminal;

import com.meltara.sqmp.function.terminal.data.TerminalData;

/**
 * 终端信息回调，均在主线程
 */
public interface OnTerminalListener {

    void onGetTerminal();

    void onGetTerminalCancel();

    void onGetTerminalSuccess(TerminalData data);

    void onGetTerminalFail(int errCode, String msg);
}
