package com.brirevan.log;

import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LogConfigTest {

    @Test
    public void buildOpensFileLog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "logs");
        LogConfig.builder().appName("demo").logPath(dir.getAbsolutePath()).build(context);
        LogUtil.i("T", "hello");
        LogUtil.flush();
        assertTrue(dir.isDirectory());
    }
}
