/*
 * Receives the stages of an operator lookup: a start signal, the OperatorData found, an error code
 * with text, or a cancel.
 */
package com.meltara.basis.function.operator;

import com.meltara.basis.function.operator.data.OperatorData;

/**
 * 运营商查询回调，均在主线程
 */
public interface OnOperatorListener {

    void onGetOperator();

    void onGetOperatorSuccess(OperatorData operatorData);

    void onGetOperatorFail(int errorCode, String errorString);

    void onGetOperatorCancel();
}
