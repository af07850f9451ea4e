/*
 * Callback receiving the clicked view, its position and its data item.
 */
package com.norlaro.cfxfzbpjpf.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    public void onItemClick(View view, int position, T data);
}
