/*
 * Holds the one option BaseDialog reads: whether to hide the status bar.
 */
package com.brirevan.widget.phone.dialog;

public class BaseDialogBean {

    boolean hideStatusbar;

    public boolean isHideStatusbar() {
        return hideStatusbar;
    }

    public void setHideStatusbar(boolean hideStatusbar) {
        this.hideStatusbar = hideStatusbar;
    }
}
