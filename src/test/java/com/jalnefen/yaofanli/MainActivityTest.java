/*
 * Checks that MainActivity, started with the package's launcher intent, shows four tabs and checks
 * the first and last tab titles.
 */
package com.jalnefen.yaofanli;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherShowsFourTabs() {
        // Needs a launcher entry for the package in the manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalnefen.yaofanli");
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("我的", tabs.getTabAt(3).getText());
    }
}
