/*
 * Holds the content of one page in a banner pager: a resource id for the image, three lines of
 * text, and alignment values for the second and third lines only. It does no checking or
 * conversion; the constructor sets every field at once and each setter replaces one field
 * afterwards, so a reader always sees the latest values.
 */
package com.brirevan.widget.phone.popup.bean;

public class Custom9PagerItem {
    /**
     * Stored as given; nothing here checks that it names a real resource.
     */
    private int bannerResourceId;
    private CharSequence firstLineText;
    private CharSequence secondLineText;
    private CharSequence thirdLineText;
    /**
     * Alignment for the second line; the first line has no such field.
     */
    private int secondGravity;
    private int thirdGravity;

    /**
     * Takes every field at once; the ints are stored unchecked, so any value, including 0, passes
     * through.
     */
    public Custom9PagerItem(int bannerResourceId, CharSequence firstLineText, CharSequence secondLineText, CharSequence thirdLineText, int secondGravity, int thirdGravity) {
        this.bannerResourceId = bannerResourceId;
        this.firstLineText = firstLineText;
        this.secondLineText = secondLineText;
        this.thirdLineText = thirdLineText;
        this.secondGravity = secondGravity;
        this.thirdGravity = thirdGravity;

    }


    public int getBannerResourceId() {
        return bannerResourceId;
    }

    public void setBannerResourceId(int bannerResourceId) {
        this.bannerResourceId = bannerResourceId;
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


    /**
     * Lists every field for logging; each CharSequence prints through its own toString.
     */
    @Override
    public String toString() {
        return "Custom5PagerItem{" +
                "bannerResourceId=" + bannerResourceId +
                ", firstLineText=" + firstLineText +
                ", secondLineText=" + secondLineText +
                ", thirdLineText=" + thirdLineText +
                ", secondGravity=" + secondGravity +
                ", thirdGravity=" + thirdGravity +
                '}';
    }
}
