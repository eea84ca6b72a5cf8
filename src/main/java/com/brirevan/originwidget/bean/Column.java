/*
 * Named column contract whose subclasses read their own cell from a cursor row.
 */
package com.brirevan.originwidget.bean;

import android.database.Cursor;

public abstract class Column {

    public abstract String getName();

    public abstract void readCell(Cursor cursor);

}
