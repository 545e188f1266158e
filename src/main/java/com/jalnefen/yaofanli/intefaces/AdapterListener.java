/*
 * Callback for a tapped list item, with the item and its position.
 */
package com.jalnefen.yaofanli.intefaces;

/**
 * 列表项点击
 */
public interface AdapterListener {
    void setItemClickListener(Object o, int position);
}
