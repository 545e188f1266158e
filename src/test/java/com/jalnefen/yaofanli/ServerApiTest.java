/*
 * Drives the app's ApiService and UserManager calls against the server that AppTestBase sets up,
 * and checks each reply. Callback-style UserManager calls report into a Result, and await holds
 * the test until waitFor sees that a response code has arrived. Retrofit endpoints are called
 * directly and made blocking with toBlocking().first().
 */
package com.jalnefen.yaofanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnefen.yaofanli.http.ApiClient;
import com.jalnefen.yaofanli.http.ApiService;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.networks.respond.MineRespond;
import com.jalnefen.yaofanli.utils.SpUtils;
import com.jalnefen.yaofanli.zp.model.GoodList;

import org.junit.Test;

/**
 * The app's clients (ApiService, UserManager) against the server stand-in.
 */
public class ServerApiTest extends AppTestBase {
    /**
     * Built from the shared ApiClient's Retrofit for the tests that call endpoints directly rather
     * than through UserManager.
     */
    private final ApiService api = ApiClient.getInstance().retrofit().create(ApiService.class);

    /**
     * Records what a ResponseResultListener is told. Both callbacks set code, so a non-null code
     * is the sign that a reply came back.
     */
    static class Result<T> implements ResponseResultListener<T> {
        T data;
        String code;
        String message;

        @Override
        public void success(T returnMsg, String message, String resCode) {
            data = returnMsg;
            this.message = message;
            code = resCode;
        }

        @Override
        public void fialed(String resCode, String message, T returnMsg) {
            code = resCode;
            this.message = message;
        }
    }

    /**
     * Depends on resCode being non-null in either callback, because a null code keeps the wait
     * going.
     */
    private static <T> Result<T> await(Result<T> result) {
        waitFor(() -> result.code != null);
        return result;
    }

    @Test
    public void loginThenUserInfoOfThatUser() {
        // Logs in as a second account, so the name and money checks show that the user info
        // follows whoever is logged in.
        login("13800000002", "654321");
        Result<MineRespond> result = new Result<>();
        UserManager.getUserInfo(result);
        MineRespond mine = await(result).data;
        assertEquals("小红", mine.getUsername());
        assertEquals("1.00", mine.getMoney_list().get(0).getValue());
        assertEquals(0, mine.getTb_level());
    }

    @Test
    public void goodsAreFilteredByKwAndCutIntoPages() {
        login("13800000001", "123456");
        Result<GoodList> kw = new Result<>();
        UserManager.getGoodList("all", "耳机", "1", "", kw);
        assertEquals("蓝牙耳机", await(kw).data.getGoodList().get(0).getTitle());
        assertEquals(2, kw.data.getGoodList().size());
        Result<GoodList> page2 = new Result<>();
        // An empty keyword on page 2 gives three goods, which checks the paging apart from the
        // keyword filter.
        UserManager.getGoodList("all", "", "2", "", page2);
        assertEquals(3, await(page2).data.getGoodList().size());
    }

    @Test
    public void rebateForKnownAndUnknownShopCode() {
        // The reply is one $-separated string. split takes a regex, so $ must be escaped. A known
        // shop code gives 7 fields, with the title at index 3 and "1" at index 5.
        String[] known = api.reqServer("13800000001", "复制￥Dress01￥打开淘宝", "1").toBlocking().first().split("\\$");
        assertEquals(7, known.length);
        assertEquals("碎花雪纺连衣裙", known[3]);
        assertEquals("1", known[5]);
        // An unknown code still yields a sixth field, holding "0".
        String[] unknown = api.reqServer("13800000001", "￥Nothing1￥", "1").toBlocking().first().split("\\$");
        assertEquals("0", unknown[5]);
    }

    @Test
    public void registerThenLoginAndTokenParsing() {
        assertEquals("1$注册成功", api.register("13800000009", "pw9").toBlocking().first());
        assertTrue(api.login("13800000009", "pw9").toBlocking().first().startsWith("1$userlogininfo="));
        // process pulls the same title out of the copied text that reqServer returned for Dress01.
        assertEquals("碎花雪纺连衣裙", api.process("复制￥Dress01￥").toBlocking().first());
    }

    @Test
    public void updateOnlyForAnOlderVersion() {
        // 1.0.9 is older, so the reply names the 1.1.0 apk. Sending 1.1.0 itself gives an empty
        // string.
        assertTrue(api.getUpdate("android", "m", "1.0.9", "13800000001", "p").toBlocking().first().endsWith("yaofanli-1.1.0.apk"));
        assertEquals("", api.getUpdate("android", "m", "1.1.0", "13800000001", "p").toBlocking().first());
    }

    @Test
    public void unknownAccountFailsWithTheServersMessage() {
        // Puts an account into storage without logging in, so the server does not know it.
        SpUtils.setString("account", "19900000000");
        Result<MineRespond> result = new Result<>();
        UserManager.getUserInfo(result);
        assertEquals("401", await(result).code);
        assertEquals("账号不存在或未登录", result.message);
        assertNull(result.data);
    }
}
