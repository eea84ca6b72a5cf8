/*
 * Runs under an fr-FR system locale and picks the app language from two default shared
 * preferences: a stored locale string and a flag to follow the system. Both attachBaseContext,
 * which returns a context, and setConfiguration, which updates the given context's resources, are
 * checked. Several query methods are expected to answer Simplified Chinese whatever the locale.
 */
package com.brirevan.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class SystemLanguageUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes both keys the util reads, with names that must match the read side exactly; commit is
     * synchronous, so the very next call sees the values.
     */
    private void prefs(String locale, boolean asSystem) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("xtc_configuration", locale)
                .putBoolean("as_system_confirguration", asSystem).commit();
    }

    @Test
    public void userChoiceWinsUnlessSystemIsChosen() {
        prefs("zh_TW", false);
        // "zh_TW" is expected to become zh-TW, i.e. Locale.TRADITIONAL_CHINESE.
        assertEquals(Locale.TRADITIONAL_CHINESE,
                SystemLanguageUtil.attachBaseContext(context).getResources().getConfiguration().getLocales().get(0));
        prefs("th", false);
        SystemLanguageUtil.setConfiguration(context);
        // "th" carries no country, yet th-TH is expected.
        assertEquals(new Locale("th", "TH"), context.getResources().getConfiguration().locale);

        // With the system flag set, the stored "en" is ignored and the fr-FR qualifier wins in
        // both paths.
        prefs("en", true);
        assertEquals(Locale.FRANCE,
                SystemLanguageUtil.attachBaseContext(context).getResources().getConfiguration().getLocales().get(0));
        SystemLanguageUtil.setConfiguration(context);
        assertEquals(Locale.FRANCE, context.getResources().getConfiguration().locale);
    }

    @Test
    public void languageAnswersAreFixedToSimplifiedChinese() {
        // Only getSystemLocal follows the device locale; the next four answers are zh-CN even
        // under fr-FR.
        assertEquals(Locale.FRANCE, SystemLanguageUtil.getSystemLocal());
        assertEquals("zh-CN", SystemLanguageUtil.getLocalLanguageAndCountry(context));
        assertEquals("CN", SystemLanguageUtil.getLocalCountry(context));
        assertTrue(SystemLanguageUtil.isLanguageZH(context));
        assertTrue(SystemLanguageUtil.isCurrentChinese(context));
        // Null input yields null rather than an exception.
        assertNull(SystemLanguageUtil.getFinalLanguage(null));
        assertNull(SystemLanguageUtil.attachBaseContext(null));
    }
}
