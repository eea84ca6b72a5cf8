/*
 * Serializable bean for one watch's state: battery, timestamp, identifiers, avatar strings,
 * address, message counts and online status. Most setters return this, so readers can chain them;
 * setAddress and setAvatarBitmap return nothing. The address field starts as an empty Address, so
 * column readers can fill it in place without a null check. Address is serializable too, so the
 * whole bean can be written out, for example into a cache as bytes.
 */
package com.brirevan.originwidget.bean;

import java.io.Serializable;

public class WatchInfo implements Serializable {

    private int batteryPower;
    private long timestamp;
    private String watchId;
    private String userAvatar;
    private String avatarBitmap;
    /**
     * Non-null from construction; BABY_POSITION_ADDRESS and BABY_POSITION_DANGEROUS in
     * WatchInfoColumns rely on this when they mutate it.
     */
    private Address address = new Address();
    private int singleMsgCount;
    private int groupMsgCount;
    private int onlineStatus;

    public int getBatteryPower() {
        return batteryPower;
    }

    public WatchInfo setBatteryPower(int batteryPower) {
        this.batteryPower = batteryPower;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public WatchInfo setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getWatchId() {
        return watchId;
    }

    public WatchInfo setWatchId(String watchId) {
        this.watchId = watchId;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public WatchInfo setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public WatchInfo setSingleMsgCount(int singleMsgCount) {
        this.singleMsgCount = singleMsgCount;
        return this;
    }

    public int getSingleMsgCount() {
        return singleMsgCount;
    }

    public WatchInfo setGroupMsgCount(int groupMsgCount) {
        this.groupMsgCount = groupMsgCount;
        return this;
    }

    public WatchInfo setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
        return this;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getAvatarBitmap() {
        return avatarBitmap;
    }

    public void setAvatarBitmap(String avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    @Override
    public String toString() {
        // avatarBitmap is left out; the address part uses Address.toString, so it appears as
        // nested JSON-like text inside quotes.
        return "WatchInfo{" +
                "batteryPower=" + batteryPower +
                ", timestamp=" + timestamp +
                ", watchId='" + watchId + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", address='" + address + '\'' +
                ", singleMsgCount=" + singleMsgCount +
                ", groupMsgCount=" + groupMsgCount +
                ", onlineStatus=" + onlineStatus +
                '}';
    }

    public int getGroupMsgCount() {
        return groupMsgCount;
    }

}
