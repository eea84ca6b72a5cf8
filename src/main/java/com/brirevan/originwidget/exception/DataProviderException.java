/*
 * Checked exception that carries only a message and no cause.
 */
package com.brirevan.originwidget.exception;

public class DataProviderException extends Exception{

    public DataProviderException(String detailMessage) {
        super(detailMessage);
    }
}
