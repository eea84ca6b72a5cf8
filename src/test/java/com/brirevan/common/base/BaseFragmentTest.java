/*
 * Hosts a minimal BaseFragment in a plain FragmentActivity. It checks that the fragment sets the
 * light status bar flag on the host window when added, and again when shown after being hidden. It
 * also checks that onConfigurationChanged applies the locale stored under "xtc_configuration" to
 * the fragment's context resources.
 */
package com.brirevan.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }
    }

    private boolean lightStatusBar(FragmentActivity host) {
        // Tests only the light-status-bar bit of the decor view's system UI flags.
        return (host.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Test
    public void barIsStyledWhenShownAndLocaleFollowsConfigChanges() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = host.getSupportFragmentManager();
        Page page = new Page();
        manager.beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(lightStatusBar(host));

        // Clearing every flag first makes the next assertion prove that showing the fragment sets
        // the bit again, not that it was left over from the add.
        host.getWindow().getDecorView().setSystemUiVisibility(0);
        manager.beginTransaction().hide(page).commitNow();
        manager.beginTransaction().show(page).commitNow();
        assertTrue(lightStatusBar(host));

        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("xtc_configuration", "en").commit();
        // Passes a copy of the current configuration, so the English locale asserted below has to
        // come from the stored preference.
        page.onConfigurationChanged(new Configuration(page.getResources().getConfiguration()));
        assertEquals(Locale.ENGLISH, page.requireContext().getResources().getConfiguration().locale);
    }
}
