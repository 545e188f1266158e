/*
 * Result hook for one request: the parsed model on success, or a message and numeric code.
 */
package com.jalnefen.yaofanli.http;

public interface ApiCallBack<T> {
    void onSuccess(T model);

    void onFailure(String message, int code);
}
