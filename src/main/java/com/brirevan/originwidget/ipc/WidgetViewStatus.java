/*
 * Mutable record of one view's widget type and its active and dormant flags. getCopy returns a
 * separate snapshot, which the manager stores so that later changes on the view do not affect it.
 */
package com.brirevan.originwidget.ipc;

public class WidgetViewStatus {

    private int mWidgetType;
    private boolean mIsActive;
    private boolean mDormant;

    public WidgetViewStatus(int widgetType, boolean isActive) {
        this.mWidgetType = widgetType;
        this.mIsActive = isActive;
        // Dormant is forced false only when active; otherwise it keeps its default of false.
        if (mIsActive) {
            mDormant = false;
        }
    }

    /**
     * Leaves the type at 0 and both flags false; getCopy fills in the fields itself.
     */
    public WidgetViewStatus() {
    }

    public int getWidgetType() {
        return mWidgetType;
    }

    public boolean getIsActive() {
        return mIsActive;
    }

    public void setActive(boolean isActive) {
        this.mIsActive = isActive;
    }

    public boolean isDormant() {
        return mDormant;
    }

    public void setDormant(boolean dormant) {
        mDormant = dormant;
    }

    public WidgetViewStatus getCopy() {
        WidgetViewStatus widgetViewStatus = new WidgetViewStatus();
        widgetViewStatus.mWidgetType = this.mWidgetType;
        widgetViewStatus.mIsActive = this.mIsActive;
        widgetViewStatus.mDormant = this.mDormant;

        return widgetViewStatus;
    }
}
