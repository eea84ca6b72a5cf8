package com.brirevan.originwidget;

import android.content.ContentValues;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.ui.WatchPanelView;
import com.brirevan.util.ViewDump;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * The widget on the launcher: the watch app (stand-in) holds the rows of a data file, the widget is
 * placed and hosted as the launcher stand-in does, made active, and what its panel then shows is
 * printed and drawn to target/widget-panel.png.
 * Run: mvn -q test -Dtest=WidgetOnLauncher [-Dwatch.data=other.json] (default stubs/watch-data.json)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetOnLauncher {

    @Test
    public void showWidget() throws Exception {
        // Installed before the rows are inserted and the widget activated, so the first queries
        // see every row.
        WatchAppFixture world = new WatchAppFixture().install(WatchAppFixture.NEW_PROTOCOL_VERSION);
        String file = System.getProperty("watch.data", "stubs/watch-data.json");
        JSONArray rows = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues values = new ContentValues();
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value goes in as its toString: 80 becomes "80", and a JSON null becomes
                // the text "null".
                values.put(key, row.get(key).toString());
            }
            world.addWatch(values);
        }

        WatchPanelView panel = world.activePanel();
        // the launcher gives the widget the size its provider info asks for
        XmlResourceParser info = world.app.getResources().getXml(R.xml.watch_origin_widget_info);
        while (info.next() != XmlResourceParser.START_TAG) {
            // up to <appwidget-provider>
        }
        // Index 0 is minWidth and 1 is minHeight, in the order of the array; a missing attribute
        // gives 0.
        TypedArray size = world.app.obtainStyledAttributes(Xml.asAttributeSet(info),
                new int[]{android.R.attr.minWidth, android.R.attr.minHeight});
        world.host.getLayoutParams().width = size.getDimensionPixelSize(0, 0);
        world.host.getLayoutParams().height = size.getDimensionPixelSize(1, 0);
        size.recycle();
        world.host.requestLayout();
        // Waits until the state manager leaves 0 and the panel has some content.
        WatchAppFixture.await(() -> WatchStateManager.getInstance(world.app).getCurrentState() != 0
                && panel.getChildCount() > 0);
        // Lets pending random-delay list swaps land before the pages are read.
        WatchAppFixture.settle();
        System.out.println("watch data file: " + file);
        System.out.println("state: " + WatchStateManager.getInstance(world.app).getCurrentState()
                + " (" + WatchAppFixture.shown(panel) + ")");
        ViewPager pager = panel.findViewById(R.id.viewPager);
        // Pager is null when a state page is shown, and then no watch lines print. Only the pages
        // the pager holds as children are listed, in child order.
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            TextView unread = page.findViewById(R.id.ico_red_remind);
            // Both fields are read by reflection; a rename breaks only at run time. currentModel 1
            // prints as online.
            System.out.println("watch " + (i + 1) + ": battery "
                    + ReflectionHelpers.getField(page.findViewById(R.id.battery_view), "currentLevel")
                    + "%, signal " + ((int) ReflectionHelpers.getField(page.findViewById(R.id.signal_view),
                    "currentModel") == 1 ? "online" : "offline")
                    + ", unread " + (unread.getVisibility() == android.view.View.VISIBLE ? unread.getText() : "0")
                    + ", address \"" + ((TextView) page.findViewById(R.id.tv_address)).getText()
                    + "\", time " + ((TextView) page.findViewById(R.id.tv_refresh)).getText());
        }
        ViewDump.print("panel", world.host, "widget-panel", world.host.getWidth());
    }
}
