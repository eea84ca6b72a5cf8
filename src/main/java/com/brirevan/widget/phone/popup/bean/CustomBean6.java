/*
 * Describes a popup built from a banner and a head bitmap, three text lines, a loading text and
 * left/right button labels, with a close button placed at the top or the bottom. Only the
 * constructor sets the text and bitmaps, and it fixes every line's alignment to centre, the close
 * location to top, and the superclass popupLevel and extra to 0 and null. Setters adjust any of
 * these afterwards. OnClickListener carries the clicks, back press and creation events back from
 * CustomActivity6.
 */
package com.brirevan.widget.phone.popup.bean;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.brirevan.widget.phone.popup.BasePopupActivityInfo;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.activity.CustomActivity6;

import java.util.HashMap;

public class CustomBean6 extends BasePopupActivityInfo {

    /**
     * The constructor starts at CLOSE_LOCATION_TOP. setCloseLocation stores any int without
     * checking it against these two values.
     */
    public static final int CLOSE_LOCATION_TOP    = 1;
    public static final int CLOSE_LOCATION_BOTTOM = 2;

    private Bitmap       banner;
    private Bitmap       head;
    private CharSequence firstLineText;
    private CharSequence secondLineText;
    private CharSequence thirdLineText;

    /**
     * All three are set to Gravity.CENTER in the constructor; only their setters change them.
     */
    private int firstGravity;
    private int secondGravity;
    private int thirdGravity;

    private CharSequence        loadingText;
    private CharSequence        leftText;
    private CharSequence        rightText;
    private OnClickListener clickListener;
    private int             closeLocation;

    /**
     * There is no parameter for popupLevel or extra, so a bean made here always starts with level
     * 0 and a null map in the superclass.
     */
    public CustomBean6(Bitmap banner, Bitmap head, CharSequence firstLineText, CharSequence secondLineText, CharSequence thirdLineText, CharSequence loadingText, CharSequence leftText, CharSequence rightText, OnClickListener clickListener) {
        super(0, null);
        this.banner = banner;
        this.head = head;
        this.firstLineText = firstLineText;
        this.secondLineText = secondLineText;
        this.thirdLineText = thirdLineText;
        this.firstGravity = Gravity.CENTER;
        this.secondGravity = Gravity.CENTER;
        this.thirdGravity = Gravity.CENTER;
        this.loadingText = loadingText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.clickListener = clickListener;
        this.closeLocation = CLOSE_LOCATION_TOP;
    }

    public void setCloseLocation(int closeLocation) {
        this.closeLocation = closeLocation;
    }

    public int getCloseLocation() {
        return closeLocation;
    }

    public Bitmap getBanner() {
        return banner;
    }

    public void setBanner(Bitmap banner) {
        this.banner = banner;
    }

    public Bitmap getHead() {
        return head;
    }

    public void setHead(Bitmap head) {
        this.head = head;
    }

    public CharSequence getFirstLineText() {
        return firstLineText;
    }

    public void setFirstLineText(CharSequence firstLineText) {
        this.firstLineText = firstLineText;
    }

    public CharSequence getSecondLineText() {
        return secondLineText;
    }

    public void setSecondLineText(CharSequence secondLineText) {
        this.secondLineText = secondLineText;
    }

    public CharSequence getThirdLineText() {
        return thirdLineText;
    }

    public void setThirdLineText(CharSequence thirdLineText) {
        this.thirdLineText = thirdLineText;
    }

    public int getFirstGravity() {
        return firstGravity;
    }

    public void setFirstGravity(int firstGravity) {
        this.firstGravity = firstGravity;
    }

    public int getSecondGravity() {
        return secondGravity;
    }

    public void setSecondGravity(int secondGravity) {
        this.secondGravity = secondGravity;
    }

    public int getThirdGravity() {
        return thirdGravity;
    }

    public void setThirdGravity(int thirdGravity) {
        this.thirdGravity = thirdGravity;
    }

    public CharSequence getLeftText() {
        return leftText;
    }

    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CharSequence getLoadingText() {
        return loadingText;
    }

    public void setLoadingText(CharSequence loadingText) {
        this.loadingText = loadingText;
    }

    /**
     * Includes the inherited popupLevel and map, but leaves out banner, head and closeLocation, so
     * bitmaps never appear in the output.
     */
    @Override
    public String toString() {
        return "CustomBean6{" + "popupLevel=" + popupLevel + ", map=" + map + ", firstLineText=" + firstLineText + ", secondLineText=" + secondLineText + ", thirdLineText=" + thirdLineText + ", firstGravity=" + firstGravity + ", secondGravity=" + secondGravity + ", thirdGravity=" + thirdGravity + ", loadingText=" + loadingText + ", leftText=" + leftText + ", rightText=" + rightText + ", clickListener=" + clickListener + '}';
    }

    /**
     * Unlike CustomBean14's callback class this is an interface, so every method must be
     * implemented. Because it extends OnDestroyListener, the same object also receives onDestroy.
     */
    public interface OnClickListener extends PopupBaseActivity.OnDestroyListener {
        void onCloseClick(CustomActivity6 activity, View view);

        void onLeftClick(CustomActivity6 activity, View view);

        void onRightClick(CustomActivity6 activity, View view);

        /**
         * Returns a boolean to the activity; the caller decides what the result means.
         */
        boolean onBackPressed(CustomActivity6 activity);

        void onCreate(CustomActivity6 activity, HashMap extra);
    }

}
