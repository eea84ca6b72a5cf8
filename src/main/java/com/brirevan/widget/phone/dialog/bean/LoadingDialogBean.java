/*
 * Holds a single text value for a loading dialog, given at construction and replaceable through
 * its setter.
 */
package com.brirevan.widget.phone.dialog.bean;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

public class LoadingDialogBean extends BaseDialogBean {

    private CharSequence contentText;

    public LoadingDialogBean(CharSequence contentText) {
        this.contentText = contentText;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }
}
