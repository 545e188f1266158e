/*
 * success receives the data, message and code; fialed receives the same values with the code
 * first.
 */
package com.jalnefen.yaofanli.intefaces;

/**
 * 接口请求的结果回调，在主线程执行
 */
public interface ResponseResultListener<T> {
    void success(T returnMsg, String message, String resCode);

    void fialed(String resCode, String message, T returnMsg);
}
