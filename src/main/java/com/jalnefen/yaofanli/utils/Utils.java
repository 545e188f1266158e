/*
 * Renders a view into an ARGB bitmap and can write that bitmap to a file as JPEG at quality 90.
 */
package com.jalnefen.yaofanli.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    /**
     * 把控件保存为JPEG图片
     */
    public static void getScreenHot(View view, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            view2Bitmap(view).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // IO failures are printed and swallowed, so the caller gets no signal whether the file
            // was written.
            e.printStackTrace();
        }
    }

    public static Bitmap view2Bitmap(View view) {
        // Each side is clamped to at least 1 pixel because createBitmap rejects zero sizes; a view
        // not yet laid out (0x0) gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
