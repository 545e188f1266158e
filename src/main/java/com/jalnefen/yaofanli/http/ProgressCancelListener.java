/*
 * Single hook, onCancelProgress, for code that reacts to a progress cancel.
 */
package com.jalnefen.yaofanli.http;

public interface ProgressCancelListener {
    void onCancelProgress();
}
