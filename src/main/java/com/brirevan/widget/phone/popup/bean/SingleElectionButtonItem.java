/*
 * Holds one entry of a single-choice list: a sub-title and content text, texts for the selected
 * and unselected radio states, a next-button text, an int selection flag and an optional switchId.
 * The three constructors fill different subsets of these fields, and every field can be changed
 * afterwards through its setter.
 */
package com.brirevan.widget.phone.popup.bean;

public class SingleElectionButtonItem{



    /**
     * Stays 0 unless the four-argument constructor or setSwitchId sets it.
     */
    private int switchId;
    private String subTitleText;
    private String contetnText;
    private String radioSelectText;
    private String radioUnSelectText;
    private String nextBtnText;
    /**
     * The selection flag is an int, not a boolean. The initializer 0 is always replaced, because
     * every constructor takes isSelect.
     */
    private int isSelect=0;

    /**
     * The only constructor that fills the radio and next-button texts; switchId stays 0.
     */
    public SingleElectionButtonItem(String subTitleText, String contetnText, String radioSelectText, String radioUnSelectText, String nextBtnText, int isSelect) {
        this.subTitleText = subTitleText;
        this.contetnText = contetnText;
        this.radioSelectText = radioSelectText;
        this.radioUnSelectText = radioUnSelectText;
        this.nextBtnText = nextBtnText;
        this.isSelect = isSelect;
    }

    /**
     * Leaves radioSelectText, radioUnSelectText and nextBtnText null, and switchId at 0.
     */
    public SingleElectionButtonItem(String subTitleText, String contetnText, int isSelect) {
        this.subTitleText = subTitleText;
        this.contetnText = contetnText;
        this.isSelect = isSelect;
    }

    /**
     * Like the three-argument form but also sets switchId; the radio and next-button texts stay
     * null.
     */
    public SingleElectionButtonItem(int switchId, String subTitleText, String contetnText, int isSelect) {
        this.switchId = switchId;
        this.subTitleText = subTitleText;
        this.contetnText = contetnText;
        this.isSelect = isSelect;
    }

    public String getSubTitleText() {
        return subTitleText;
    }

    public void setSubTitleText(String subTitleText) {
        this.subTitleText = subTitleText;
    }

    public String getContetnText() {
        return contetnText;
    }

    public void setContetnText(String contetnText) {
        this.contetnText = contetnText;
    }


    public String getRadioSelectText() {
        return radioSelectText;
    }

    public void setRadioSelectText(String radioSelectText) {
        this.radioSelectText = radioSelectText;
    }

    public String getRadioUnSelectText() {
        return radioUnSelectText;
    }

    public void setRadioUnSelectText(String radioUnSelectText) {
        this.radioUnSelectText = radioUnSelectText;
    }

    public String getNextBtnText() {
        return nextBtnText;
    }

    public void setNextBtnText(String nextBtnText) {
        this.nextBtnText = nextBtnText;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getSwitchId() {
        return switchId;
    }

    public void setSwitchId(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public String toString() {
        // A null text prints as the word null inside quotes, while switchId and isSelect print as
        // bare numbers. For example, an item built with (2, "A", "B", 1) gives switchId 2 and
        // isSelect 1, and its radio and next-button texts each print as "null".
        return "{\"SingleElectionButtonItem\":{\"switchId\":"+switchId +
                ",\"subTitleText\":\"" + subTitleText + "\"" +
                ",\"contetnText\":\"" + contetnText + "\"" +
                ",\"radioSelectText\":\"" + radioSelectText + "\"" +
                ",\"radioUnSelectText\":\"" + radioUnSelectText + "\"" +
                ",\"nextBtnText\":\"" + nextBtnText + "\"" +
                ",\"isSelect\":" + isSelect +
                "}}";
    }
}
