/*
 * Holds four prompt strings for a recording dialog, all passed to the constructor and each exposed
 * through a getter and setter. The fields have package-private access, so other classes in this
 * package can read or write them without going through the accessors.
 */
package com.brirevan.widget.phone.dialog.bean;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

public class RecordDialogBean extends BaseDialogBean {
    // 时长太短
    String timeShort;
    // 设置“手指滑动到此处取消”语言
    String moveCancel;
    // 手指已经滑出到指定范围，松开手指后取消发送
    String upCancel;
    // 还可以继续说话还有几秒
    String stillSeconds;

    /**
     * All four parameters are Strings, so arguments passed in the wrong order still compile. The
     * order here matches the field order above.
     */
    public RecordDialogBean(String timeShort, String moveCancel, String upCancel, String stillSeconds) {
        this.timeShort = timeShort;
        this.moveCancel = moveCancel;
        this.upCancel = upCancel;
        this.stillSeconds = stillSeconds;
    }

    public String getTimeShort() {
        return timeShort;
    }

    public void setTimeShort(String timeShort) {
        this.timeShort = timeShort;
    }

    public String getMoveCancel() {
        return moveCancel;
    }

    public void setMoveCancel(String moveCancel) {
        this.moveCancel = moveCancel;
    }

    public String getUpCancel() {
        return upCancel;
    }

    public void setUpCancel(String upCancel) {
        this.upCancel = upCancel;
    }

    public String getStillSeconds() {
        return stillSeconds;
    }

    public void setStillSeconds(String stillSeconds) {
        this.stillSeconds = stillSeconds;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null'.
        return "RecordDialogBean{" +
            "timeShort='" + timeShort + '\'' +
            ", moveCancel='" + moveCancel + '\'' +
            ", upCancel='" + upCancel + '\'' +
            ", stillSeconds='" + stillSeconds + '\'' +
            '}';
    }
}
