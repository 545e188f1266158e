/*
 * Read-only bean with two strings, background and url, and three int values, left, bottom and
 * size; the ints stay 0 unless set.
 */
package com.jalnefen.yaofanli.mine.networks.respond;

public class ErCodePicRespond {
    private String background;
    private String url;
    private int left;
    private int bottom;
    private int size;

    public String getBackground() {
        return background;
    }

    public String getUrl() {
        return url;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getSize() {
        return size;
    }
}
