/*
 * Opens the category fragment full screen for a type and title that start passes as extras, and
 * hands scan results on to the search flow. onCreate adds the fragment only when there is no saved
 * state, because after recreation the fragment manager restores the existing one. onActivityResult
 * forwards every result to GoodSerchActivity.onScanResult, which acts only when the scan flag is
 * set and the result parses.
 */
package com.jalnefen.yaofanli.zp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.zp.view.fragment.FenleiFragment;

/**
 * 某一类商品，带返回按钮的分类页
 */
public class GoodClassActivity extends BaseActivity {

    public static void start(Context context, String type, String title) {
        context.startActivity(new Intent(context, GoodClassActivity.class).putExtra("type", type).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, FenleiFragment.getInstance(
                    getIntent().getStringExtra("type"), "GoodClassActivity", getIntent().getStringExtra("title"))).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoodSerchActivity.onScanResult(this, requestCode, resultCode, data);
    }
}
