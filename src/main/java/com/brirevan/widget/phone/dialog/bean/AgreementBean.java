/*
 * Holds one agreement link: a display name, a URL and a click callback, all replaceable through
 * setters. AgreementListener takes the URL to open. The bean never calls agreementClick itself, so
 * code that shows the name decides when to call it and which URL to pass.
 */
package com.brirevan.widget.phone.dialog.bean;

/**
 * 协议文案 bean
 *
 */
public class AgreementBean {
    private String agreementName;
    private String url;
    private AgreementListener agreementListener;

    public AgreementBean(String agreementName, String url, AgreementListener agreementListener) {
        this.agreementName = agreementName;
        this.url = url;
        this.agreementListener = agreementListener;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AgreementListener getAgreementListener() {
        return agreementListener;
    }

    public void setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    @Override
    public String toString() {
        // Builds a JSON-shaped string by plain concatenation with no escaping. A null name or URL
        // prints as null inside the quotes, and the listener appears through its own toString.
        return "{\"AgreementBean\":{"
                + "\"agreementName\":\"" + agreementName + "\""
                + ",\"url\":\"" + url + "\""
                + ",\"agreementListener\":" + agreementListener
                + "}}";
    }

    public interface AgreementListener {
        void agreementClick(String url);
    }
}
