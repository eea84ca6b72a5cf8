/*
 * Event keyed by an init code fixed at construction, with a watch id and an untyped data payload
 * set afterwards. Both stay null until their setters run. CODE_ELEVEN and CODE_FIFTEEN give names
 * to the codes 11 and 15.
 */
package com.brirevan.originwidget.event.home;

public class HomePageEvent {

    public static final int CODE_ELEVEN = 11;
    public static final int CODE_FIFTEEN = 15;

    private Object data;

    private int initCode;

    private String watchId;

    public HomePageEvent(int initCode) {
        this.initCode = initCode;
    }

    public int getInitCode() {
        return initCode;
    }

    /**
     * Returns Object, so receivers must cast it based on the init code.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "HomePageEvent{"
                + "data="
                + data
                + ", initCode="
                + initCode
                + ", watchId='"
                + watchId
                + '\''
                + '}';
    }
}
