package com.seltetix.clear.http.callback;

/**
 * Why a request failed: ecode is the HTTP status of a refused request, or one of the codes below;
 * emsg says what went wrong.
 */
public class OkHttpException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * 网络错误（无法连接、超时）
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * 返回内容无法解析
     */
    public static final int JSON_ERROR = -2;

    private final int ecode;
    private final String emsg;

    public OkHttpException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }

    @Override
    public String toString() {
        return "OkHttpException{ecode=" + ecode + ", emsg='" + emsg + "'}";
    }
}
