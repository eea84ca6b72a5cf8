/*
 * Plain holder for a popup's level, its construction arguments and a flag that cancels creating
 * the popup. The map is stored by reference, so later changes made by the caller show through.
 * abandonNext starts false and is not included in toString.
 */
package com.brirevan.widget.phone.popup;

import java.util.HashMap;

public class BasePopupActivityInfo {
    //是否取消创建此次弹窗
    protected boolean abandonNext;
    //弹窗等级
    protected int popupLevel;
    //构造BasePopupActivity的参数
    protected HashMap map;

    public BasePopupActivityInfo(int popupLevel, HashMap map) {
        this.popupLevel = popupLevel;
        this.map = map;
    }

    public int getPopupLevel() {
        return popupLevel;
    }

    public void setPopupLevel(int popupLevel) {
        this.popupLevel = popupLevel;
    }

    public HashMap getMap() {
        return map;
    }

    public void setMap(HashMap map) {
        this.map = map;
    }

    public boolean isAbandonNext() {
        return abandonNext;
    }

    public void setAbandonNext(boolean abandonNext) {
        this.abandonNext = abandonNext;
    }

    @Override
    public String toString() {
        return "BasePopupActivityInfo{" +
                "popupLevel=" + popupLevel +
                ", map=" + map +
                '}';
    }
}
