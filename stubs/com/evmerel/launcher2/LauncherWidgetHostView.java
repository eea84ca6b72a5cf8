/*
 * STAND-IN for the phone launcher's widget host view, part of a separate program that is not part
 * of this project. Like the launcher's host views it offers public onCommandToLauncherExtra(int,
 * Bundle), which a widget calls by reflection on its AppWidgetHostView parent; it keeps the last
 * command.
 */
package com.evmerel.launcher2;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.os.Bundle;

public class LauncherWidgetHostView extends AppWidgetHostView {
    public int lastCommand = -1;
    public Bundle lastExtras;

    public LauncherWidgetHostView(Context context) {
        super(context);
    }

    public void onCommandToLauncherExtra(int command, Bundle extras) {
        lastCommand = command;
        lastExtras = extras;
    }
}
