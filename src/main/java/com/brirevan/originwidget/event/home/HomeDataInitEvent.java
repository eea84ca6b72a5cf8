/*
 * Event holding a watch id and an integer type code, both fixed at construction with only getters
 * exposed. TypeConstants gives a name to one code, 103.
 */
package com.brirevan.originwidget.event.home;

public class HomeDataInitEvent {

    private final String watchId;
    private int type;

    public HomeDataInitEvent(String watchId, int type) {
        this.watchId = watchId;
        this.type = type;
    }

    public String getWatchId() {
        return watchId;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "HomeDataInitEvent{"
                + "watchId='"
                + watchId
                + '\''
                + ", type="
                + type
                + '}';
    }

    public interface TypeConstants {
        int CODE_103 = 103;
    }

}
