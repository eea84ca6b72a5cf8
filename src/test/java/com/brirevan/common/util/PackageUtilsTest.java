/*
 * Checks PackageUtils against the shadow package manager. With no package installed under
 * getXTCPackageName, nothing reports installed or supported. With it installed,
 * isDataProviderSupport is true at exactly SUPPORT_LOW_VERSION_CODE and false one below it.
 */
package com.brirevan.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void installWatchApp(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = PackageUtils.getXTCPackageName();
        info.versionCode = versionCode;
        // Robolectric gives each test a fresh application and package manager, so a package
        // installed here does not reach watchAppMissing.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void watchAppMissing() throws Exception {
        assertFalse(PackageUtils.isXTCAppInstalled(context));
        assertFalse(PackageUtils.isDataProviderSupport(context));
        // A null context is expected to give false rather than throw.
        assertFalse(PackageUtils.isAppInstalled(null, "com.brirevan.watch"));
        // An empty package name yields a version code of 0.
        assertEquals(0, PackageUtils.getAppVersionCode(context, ""));
    }

    @Test
    public void watchAppInstalledAndNewEnough() {
        installWatchApp(PackageUtils.SUPPORT_LOW_VERSION_CODE);
        assertTrue(PackageUtils.isXTCAppInstalled(context));
        assertTrue(PackageUtils.isDataProviderSupport(context));
    }

    @Test
    public void watchAppTooOld() {
        installWatchApp(PackageUtils.SUPPORT_LOW_VERSION_CODE - 1);
        assertTrue(PackageUtils.isXTCAppInstalled(context));
        assertFalse(PackageUtils.isDataProviderSupport(context));
    }
}
