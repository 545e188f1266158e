/*
 * View callbacks for the rebate query: the result of an account check, a success carrying the
 * server's text, and a failure.
 */
package com.jalnefen.yaofanli.ui.contract;

public interface ReqServerContract {
    interface View {
        void accountVerify(boolean isViald, String account);

        void reqSucc(String result);

        void reqFail();
    }
}
