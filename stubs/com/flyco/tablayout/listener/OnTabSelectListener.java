package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab listener (library not served by Maven Central).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
