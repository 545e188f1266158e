package com.kennyc.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for kennyc's BottomSheet (not served by Maven Central): a dialog at the bottom of the
 * screen showing the given view.
 */
public class BottomSheet extends Dialog {
    private BottomSheet(Context context, int style) {
        super(context, style);
    }

    public static class Builder {
        private final BottomSheet mSheet;

        public Builder(Context context, int style) {
            mSheet = new BottomSheet(context, style);
        }

        public Builder setView(View view) {
            mSheet.setContentView(view);
            return this;
        }

        public BottomSheet create() {
            mSheet.getWindow().setGravity(Gravity.BOTTOM);
            mSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return mSheet;
        }
    }
}
