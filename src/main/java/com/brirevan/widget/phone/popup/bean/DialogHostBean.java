package com.brirevan.widget.phone.popup.bean;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

/**
 * The dialog that is showing, the page it is shown on and when it was shown. PopupActivityManager
 * keeps the latest one and drops it when that page goes away.
 */
public class DialogHostBean {

    /**
     * PopupActivityManager.checkDismiss compares this with Activity.toString.
     */
    private String host; // dialog 所在页面

    private BaseDialogBean bean; // dialog 数据

    /**
     * Milliseconds. In this class it is only used by toString.
     */
    private long showTimeMillis; // 显示时间

    public DialogHostBean(String host, BaseDialogBean bean, long showTimeMillis) {
        this.host = host;
        this.bean = bean;
        this.showTimeMillis = showTimeMillis;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        return "DialogHostBean{" +
                "host=" + host +
                ", bean=" + bean +
                ", showTimeMillis=" + showTimeMillis +
                '}';
    }
}
