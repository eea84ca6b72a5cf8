package com.brirevan.widget.utils.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * 无障碍播报
 */
public class AccessibilityUtils {

    /**
     * Announces text for the source view as an event of eventType; does nothing while no
     * accessibility service is on.
     */
    public static void sendAndHandleAccessibilityEvent(Context context, View source, int eventType, String text) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        // The event type chooses how services treat the announcement.
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        // This text is what a screen reader speaks.
        event.getText().add(text);
        // The class name lets services describe what kind of view spoke.
        event.setClassName(source.getClass().getName());
        event.setPackageName(context.getPackageName());
        // Links the event to the view's accessibility node.
        event.setSource(source);
        manager.sendAccessibilityEvent(event);
    }
}
