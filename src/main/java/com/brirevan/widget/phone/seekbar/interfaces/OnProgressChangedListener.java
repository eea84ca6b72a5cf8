/*
 * Callback interface that receives an int progress value through two separate methods.
 */
package com.brirevan.widget.phone.seekbar.interfaces;

/**
 * seekBar滑动监听实例
 */
public interface OnProgressChangedListener {

    void onProgressChanged(int progress);

    void getProgressOnFinally(int progress);
}
