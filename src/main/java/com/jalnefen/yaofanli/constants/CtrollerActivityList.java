/*
 * Turns a page name sent by the server into a launch of the matching local screen, passing p1 and
 * p2 to the screens that take them. Names must match exactly.
 */
package com.jalnefen.yaofanli.constants;

import android.content.Context;
import android.content.Intent;

import com.jalnefen.yaofanli.mine.activity.BalanceActivity;
import com.jalnefen.yaofanli.mine.activity.MineMoreToolActivity;
import com.jalnefen.yaofanli.mine.activity.SearchBalanceActivity_;
import com.jalnefen.yaofanli.mine.activity.SettingActivity;
import com.jalnefen.yaofanli.mine.activity.TuiguangActivity;
import com.jalnefen.yaofanli.zp.view.activity.GoodClassActivity;
import com.jalnefen.yaofanli.zp.view.activity.YaoqingActivity;

/**
 * 服务端下发的本地页面名称对应的页面
 */
public class CtrollerActivityList {
    /**
     * name must not be null, because a switch on a null String throws NullPointerException.
     */
    public static void getActivityStart(String name, Context context, String p1, String p2, boolean isCookie) {
        switch (name) {
            case "BalanceActivity":
                BalanceActivity.start(context, p1);
                break;
            case "TuiguangActivity":
                TuiguangActivity.start(p1, context);
                break;
            case "MineMoreToolActivity":
                MineMoreToolActivity.start(p1, context);
                break;
            case "SettingActivity":
                SettingActivity.start(context);
                break;
            case "YaoqingActivity":
                context.startActivity(new Intent(context, YaoqingActivity.class));
                break;
            case "GoodClassActivity":
                GoodClassActivity.start(context, p1, p2);
                break;
            case "SearchBalanceActivity_":
                // SearchBalanceActivity_ reads these two extras as the platform and category for
                // its search.
                context.startActivity(new Intent(context, SearchBalanceActivity_.class).putExtra("p1", p1).putExtra("p2", p2));
                break;
            // An unknown name starts nothing and gives no feedback.
            default:
                break;
        }
    }
}
