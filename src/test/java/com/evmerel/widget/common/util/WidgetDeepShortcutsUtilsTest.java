/*
 * Checks the JSON built by WidgetDeepShortcutsUtils.buildDeepShortcut, where the shortcut list is
 * stored under the key shortcut as a string holding a JSON array, so the test parses it twice.
 */
package com.evmerel.widget.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WidgetDeepShortcutsUtilsTest {

    @Test
    public void buildsShortcutJsonAsAString() throws Exception {
        String json = WidgetDeepShortcutsUtils.buildDeepShortcut(Arrays.asList(
                new WidgetDeepShortcutInfo.Builder(1, "Call").setAction("a.CALL")
                        .setComponentName(new ComponentName("p", "p.Main")).setData("tel:1").setValue("v").build(),
                new WidgetDeepShortcutInfo.Builder(2, "Map").build()));
        JSONArray shortcuts = new JSONArray(new JSONObject(json).getString("shortcut"));
        JSONObject first = shortcuts.getJSONObject(0);
        // Each builder field appears under its JSON key; type reads 1, and the component is
        // flattened as package/class, giving p/p.Main.
        assertEquals("1 1 Call a.CALL p/p.Main tel:1 v", first.getInt("id") + " " + first.getInt("type") + " "
                + first.getString("title") + " " + first.getString("action") + " " + first.getString("component") + " "
                + first.getString("uri") + " " + first.getString("value"));
        JSONObject second = shortcuts.getJSONObject(1);
        // An item built with only an id and a title gets an empty component string but no uri key
        // at all.
        assertEquals("", second.getString("component"));
        assertFalse(second.has("uri"));
        // An empty list yields null rather than an empty array.
        assertNull(WidgetDeepShortcutsUtils.buildDeepShortcut(new ArrayList<>()));
    }
}
