/*
 * Lets an attached view report its current WidgetViewStatus, which the connection manager polls.
 */
package com.brirevan.originwidget.ipc;

public interface IAttachedWidgetView {

    WidgetViewStatus getWidgetViewStatus();
}
