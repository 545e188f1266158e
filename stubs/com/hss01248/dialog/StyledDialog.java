package com.hss01248.dialog;

/**
 * Stand-in for the StyledDialog library's loading dialog (not served by Maven Central): it only
 * keeps which loading is shown until dismissLoading; nothing is drawn.
 */
public class StyledDialog {
    private static StyledDialog sShowing;
    private final String mText;

    private StyledDialog(String text) {
        mText = text;
    }

    public static StyledDialog buildLoading(String text) {
        return new StyledDialog(text);
    }

    public StyledDialog show() {
        sShowing = this;
        return this;
    }

    public static void dismissLoading() {
        sShowing = null;
    }
}
