/*
 * Records the last widget id, state and extras its host delivers, starting at -1 so a test can
 * tell that nothing arrived, and returns the shortcut string given at construction.
 * onWidgetColorChange records nothing, so a color change shows up only if the host also calls
 * onWidgetStateChange.
 */
package renravan.core.host.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evmerel.widget.common.IVivoWidgetBase;

/** A widget view that keeps what its host hands it. */
public class RecordingWidgetView extends View implements IVivoWidgetBase {
    public int widgetId = -1;
    public int state = -1;
    /**
     * Kept by reference; null until the first state change.
     */
    public Bundle extras;
    private final String shortcuts;

    public RecordingWidgetView(Context context, String shortcuts) {
        super(context);
        this.shortcuts = shortcuts;
    }

    @Override
    public void updateWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public void onWidgetStateChange(int state, Bundle extras) {
        this.state = state;
        this.extras = extras;
    }

    @Override
    public void onWidgetColorChange(String color, Bundle extras) {
    }

    @Override
    public String getWidgetDeepShortcutsData() {
        return shortcuts;
    }
}
