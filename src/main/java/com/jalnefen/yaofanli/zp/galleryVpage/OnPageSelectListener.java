/*
 * Callback with the index of the page just selected in CoverFlowViewPager.
 */
package com.jalnefen.yaofanli.zp.galleryVpage;

public interface OnPageSelectListener {
    void select(int position);
}
