/*
 * Wraps the server's user, balance, tool, poster, goods and VIP endpoints in static methods. Each
 * method names an api path, builds query parameters and declares the type of the data field.
 * request runs the GET on an IO thread and parses the JSON envelope on the main thread. Only when
 * code is "200" does it call success with data converted to that type; otherwise fialed gets the
 * code and message with null data. Each request carries the saved account as a parameter.
 */
package com.jalnefen.yaofanli.managers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalnefen.yaofanli.http.ApiCallBack;
import com.jalnefen.yaofanli.http.ApiClient;
import com.jalnefen.yaofanli.http.NormalSubscriber;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.mine.networks.respond.ErCodePicRespond;
import com.jalnefen.yaofanli.mine.networks.respond.MineMoreToolRespond;
import com.jalnefen.yaofanli.mine.networks.respond.MineRespond;
import com.jalnefen.yaofanli.mine.networks.respond.OrderSearchRespond;
import com.jalnefen.yaofanli.mine.networks.respond.SettingRespond;
import com.jalnefen.yaofanli.utils.SpUtils;
import com.jalnefen.yaofanli.zp.model.GoodCategory;
import com.jalnefen.yaofanli.zp.model.GoodList;
import com.jalnefen.yaofanli.zp.model.MamaModel;
import com.jalnefen.yaofanli.zp.model.haibao;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户相关接口。服务端返回 {"code":"200","msg":"...","data":...}，code 不是 200 时为失败
 */
public class UserManager {
    /**
     * Compared as a string because code is read with getAsString, so a numeric 200 in the JSON
     * still matches.
     */
    public static final String CODE_OK = "200";

    /**
     * encoded=true leaves the slash in names such as user/info unescaped, so that call goes to
     * api/user/info with the params as its query string.
     */
    interface UserApi {
        @GET("api/{name}")
        Observable<String> call(@Path(value = "name", encoded = true) String name, @QueryMap Map<String, String> params);
    }

    private static UserApi sApi;

    public static void getUserInfo(ResponseResultListener<MineRespond> listener) {
        request("user/info", params(), MineRespond.class, listener);
    }

    public static void getBalanceSearch(String typeOrder, ResponseResultListener<HashMap<String, Object>> listener) {
        // The data object is parsed with JsonElement values, so listeners receive Gson elements
        // under each key rather than plain Java values.
        request("balance/tabs", params("type", typeOrder), new TypeToken<HashMap<String, JsonElement>>() {
        }.getType(), listener);
    }

    /**
     * 某个平台某个分类下的记录，keyword 不为空时只返回标题含有它的记录
     */
    public static void getBalanceList(String typeOrder, String key, String keyword, ResponseResultListener<OrderSearchRespond> listener) {
        // A null keyword is sent as an empty string by params.
        request("balance/list", params("type", typeOrder, "key", key, "keyword", keyword), OrderSearchRespond.class, listener);
    }

    public static void getMineMore(String type, ResponseResultListener<List<MineMoreToolRespond>> listener) {
        request("tools/more", params("type", type), new TypeToken<List<MineMoreToolRespond>>() {
        }.getType(), listener);
    }

    public static void getErCodePic(String type, ResponseResultListener<ErCodePicRespond> listener) {
        request("poster/qr", params("type", type), ErCodePicRespond.class, listener);
    }

    public static void getSet(ResponseResultListener<SettingRespond> listener) {
        request("setting", params(), SettingRespond.class, listener);
    }

    public static void logOut(final ResponseResultListener<Object> listener) {
        request("logout", params(), Object.class, new ResponseResultListener<Object>() {
            @Override
            public void success(Object returnMsg, String message, String resCode) {
                // The saved account and cookies are blanked only after the server accepts the
                // logout; on failure they stay as they were.
                SpUtils.setString("account", "");
                SpUtils.setString("userinfo_cookies", "");
                listener.success(returnMsg, message, resCode);
            }

            @Override
            public void fialed(String resCode, String message, Object returnMsg) {
                listener.fialed(resCode, message, returnMsg);
            }
        });
    }

    public static void mineUnBindWX(ResponseResultListener<Object> listener) {
        request("wx/unbind", params(), Object.class, listener);
    }

    public static void mineBindWX(String unionid, ResponseResultListener<Object> listener) {
        request("wx/bind", params("unionid", unionid), Object.class, listener);
    }

    public static void getHaibao(String key, ResponseResultListener<haibao> listener) {
        request("poster/haibao", params("key", key), haibao.class, listener);
    }

    public static void goodsCategory(String type, ResponseResultListener<GoodCategory> listener) {
        request("goods/category", params("type", type), GoodCategory.class, listener);
    }

    public static void getGoodList(String type, String kw, String page, String searchKey, ResponseResultListener<GoodList> listener) {
        request("goods/list", params("type", type, "kw", kw, "page", page, "search", searchKey), GoodList.class, listener);
    }

    public static void mammViP(ResponseResultListener<MamaModel> listener) {
        request("mama", params(), MamaModel.class, listener);
    }

    /**
     * Turns alternating key and value arguments into a query map that includes the saved account.
     * For ("type", "1", "key", null) it gives account, type=1 and key="". A trailing key with no
     * value is dropped, and a pair named account overwrites the saved one.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("account", SpUtils.getString("account", ""));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    /**
     * synchronized so that concurrent first calls create only one service instance.
     */
    private static synchronized UserApi api() {
        if (sApi == null) {
            sApi = ApiClient.getInstance().retrofit().create(UserApi.class);
        }
        return sApi;
    }

    @SuppressWarnings("unchecked")
    private static <T> void request(String name, Map<String, String> params, final Type type, final ResponseResultListener<T> listener) {
        // The network call runs on the IO scheduler, and both callbacks run on the Android main
        // thread.
        api().call(name, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NormalSubscriber<>(new ApiCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        JsonObject result = gson.fromJson(s, JsonObject.class);
                        String code = result.get("code").getAsString();
                        String msg = result.get("msg").getAsString();
                        if (CODE_OK.equals(code)) {
                            // The cast to T is unchecked: Gson builds whatever type describes, so
                            // type and the listener's T must agree.
                            listener.success((T) gson.fromJson(result.get("data"), type), msg, code);
                        } else {
                            // A server-side error passes on the server's code and msg; data is not
                            // parsed.
                            listener.fialed(code, msg, null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // The subscriber's numeric error code is passed on as text.
                        listener.fialed(String.valueOf(code), message, null);
                    }
                }));
    }
}
