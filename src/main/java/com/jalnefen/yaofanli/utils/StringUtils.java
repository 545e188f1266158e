/*
 * String helpers: an emptiness test, copying plain text to the system clipboard, and a check of
 * text against keywords stored in preferences.
 */
package com.jalnefen.yaofanli.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 复制到剪切板
     */
    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    /**
     * 文字中含有服务端下发的关键词（以$分隔）时需要查询返利
     */
    public static boolean isProcess(String text) {
        // split takes a regex, so '$' is escaped; "a$$b" yields "a", "", "b", and the empty piece
        // is skipped by isEmpty, so with no stored keywords the result is false.
        for (String keyword : SpUtils.getString("keywords", "").split("\\$")) {
            if (!isEmpty(keyword) && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
