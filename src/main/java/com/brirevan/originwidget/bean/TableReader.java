package com.brirevan.originwidget.bean;

import android.database.Cursor;

import java.util.Objects;

/**
 * Turns one cursor row into a bean, using a factory to create each fresh instance.
 */
public abstract class TableReader<T> {

    private Factory<T> factory;

    public TableReader(Factory<T> factory) {
        this.factory = factory;
        // The check runs after the assignment, but a null factory still fails construction with
        // NullPointerException.
        Objects.requireNonNull(factory);
    }

    public abstract T readLine(Cursor cursor);

    public T newBean() {
        return factory.build();
    }

    public static abstract class Factory<T> {

        public abstract T build();

    }
}
