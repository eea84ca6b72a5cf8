/*
 * Pins what AppFunSupportUtil reports for this build: the Xtc check is true and the other two type
 * checks are false. The app name resource, circle page support, application id and log file name
 * must equal fixed values. It runs on the plain JVM because only constants and resource ids are
 * compared.
 */
package com.brirevan.common.funsupport.functionapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brirevan.common.R;

import org.junit.Test;

public class AppFunSupportUtilTest {

    @Test
    public void thisBuildIsTheXtcFlavour() {
        assertTrue(AppFunSupportUtil.isXtc());
        assertFalse(AppFunSupportUtil.isImoo() || AppFunSupportUtil.isOkiiApkType());
        assertEquals(R.string.watch_app_name, AppFunSupportUtil.getAppNameId());
        assertTrue(AppFunSupportUtil.isSupportCirclePage());
        assertEquals("com.brirevan.watch", AppFunSupportUtil.getApplicationId());
        assertEquals("XtcOriginWidget", AppFunSupportUtil.getLogFileName());
    }
}
