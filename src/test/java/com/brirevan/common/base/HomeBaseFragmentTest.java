/*
 * Checks that a HomeBaseFragment whose tag has a view stored in ViewCacheManager uses that exact
 * view without calling bindView. A fragment whose tag has no stored view creates its own view and
 * binds it once.
 */
package com.brirevan.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseFragmentTest {

    public static class Tab extends HomeBaseFragment {
        /**
         * Counts bindView calls; the fragment served from the cache is expected to stay at 0.
         */
        int built;

        @Override
        public View createView(Context context, ViewGroup container, Bundle savedInstanceState) {
            return new View(context);
        }

        @Override
        public void bindView(View view) {
            built++;
        }
    }

    @Test
    public void tabReusesThePrebuiltViewOfItsTag() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View prebuilt = new View(host);
        // The cache key matches the tag "more" given to the first fragment below; the tag "wechat"
        // has no entry.
        ViewCacheManager.getInstance().putView("more", prebuilt);
        Tab cached = new Tab();
        Tab fresh = new Tab();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, cached, "more")
                .add(android.R.id.content, fresh, "wechat").commitNow();
        assertSame(prebuilt, cached.getView());
        assertEquals(0, cached.built);
        assertEquals(1, fresh.built);
        // ViewCacheManager is a singleton, so it is emptied here to keep this view out of later
        // tests.
        ViewCacheManager.getInstance().removeAll();
    }
}
