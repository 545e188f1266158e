package com.jalnefen.yaofanli;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: logs in on the server stand-in, launches MainActivity under Robolectric,
 * prints the texts of each tab and saves screenshots to target/screenshots. Run with
 * mvn -q test -Dtest=Start (surefire leaves it out of the plain test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        login(System.getProperty("account", "13800000001"), System.getProperty("password", "123456"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/screenshots");
        dir.mkdirs();
        for (int tab = 0; tab < 4; tab++) {
            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            }
            View page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + tab).getView();
            System.out.println("== tab " + tab + ": " + texts(page));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "tab" + tab + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("screenshots saved in " + dir.getAbsolutePath());
    }
}
