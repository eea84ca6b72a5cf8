/*
 * Exercises the LogUtil facade across its output modes: the default logcat logger, the file logger
 * set up by LogConfig.builder().build, the debug and stdout modes, per-module switches read from a
 * properties file, the crash handler and the process-name helper. setUp resets Xlogger's private
 * statics by reflection, along with LogConfig, BufferLog and the current logger, so test order
 * does not matter. File output is checked after a flush by reading the one file in a per-test
 * directory.
 */
package com.brirevan.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;

import com.brirevan.log.crash.CrashHandler;
import com.brirevan.log.network.NetLogProperties;
import com.brirevan.log.util.ActivityUtils;
import com.brirevan.log.xlog.DebugXlog;
import com.brirevan.log.xlog.Xlogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    private Context context;
    private File logDir;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each test its own directory, so logFileText's one-file check
        // holds.
        logDir = new File(context.getCacheDir(), "logs" + System.nanoTime());
        // The file logger keeps process-wide state; every test starts from a process that has not logged yet.
        setStatic(Xlogger.class, "sIsPrepared", false);
        // These fields are private statics, hence reflection; sXlogImp goes back to
        // DebugXlog.Instance.
        setStatic(Xlogger.class, "sIsPreparing", false);
        setStatic(Xlogger.class, "sLogData", new ArrayList<>());
        setStatic(Xlogger.class, "sXlogImp", DebugXlog.Instance);
        // Reset to -1, the same value the properties test sets before its second build.
        LogConfig.sLogEnabled = -1;
        // Lines buffered before init would otherwise spill into the next test's file.
        BufferLog.clearBufferLog();
        // Puts DefaultLogger back, since the properties test leaves EmptyLogger installed.
        Log.setLogger(DefaultLogger.Instance);
        ShadowLog.clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField plus setAccessible reaches private fields; the null receiver works
        // because they are static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private String logFileText() throws Exception {
        File[] files = logDir.listFiles();
        // Exactly one file must exist; a second file, or none, fails here.
        assertEquals(1, files.length);
        return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void defaultLoggerWritesEveryFormToLogcat() {
        LogUtil.v("T", "verbose");
        LogUtil.d("T", "debug");
        LogUtil.i("T", "info");
        LogUtil.w("T", "warn", new IllegalStateException("boom"));
        LogUtil.e("T", new RuntimeException("err"));
        LogUtil.wtf("T", "assert");
        // The untagged overload is expected to log under the tag ":".
        LogUtil.i("plain");

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("T");
        // Six tagged calls; the untagged one is not counted.
        assertEquals(6, items.size());
        // wtf is expected at ERROR, not ASSERT.
        int[] types = {android.util.Log.VERBOSE, android.util.Log.DEBUG, android.util.Log.INFO,
                android.util.Log.WARN, android.util.Log.ERROR, android.util.Log.ERROR};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], items.get(i).type);
        }
        // The message carries a prefix, so only the ending is matched.
        assertTrue(items.get(2).msg.endsWith(" info"));
        // The throwable follows the message after a newline, in stack-trace form.
        assertTrue(items.get(3).msg.contains("warn\njava.lang.IllegalStateException: boom"));
        assertTrue(items.get(4).msg.contains("RuntimeException: err"));
        assertTrue(ShadowLog.getLogsForTag(":").get(0).msg.endsWith("plain"));
    }

    @Test
    public void buildOpensFileLogWithBufferedLinesAndLevels() throws Exception {
        // Logged before any build, yet expected in the file later: lines before init are buffered
        // and written once the file log opens.
        LogUtil.i("T", "before init");
        LogConfig.builder().appName("demo").logPath(logDir.getAbsolutePath()).build(context);
        LogUtil.i("T", "after init");
        LogUtil.flush();
        String text = logFileText();
        assertTrue(text.contains("before init"));
        // Each line is expected as "[level][...][tag][" text, e.g. "[I][" and then "][T][".
        assertTrue(text.contains("[I]["));
        assertTrue(text.contains("][T][") && text.contains("after init"));
        // The file name starts with the appName plus "_".
        assertTrue(logDir.listFiles()[0].getName().startsWith("demo_"));

        // At Error level, warnings are dropped and errors kept.
        LogUtil.setLogLevel(ILogger.Level.Error);
        LogUtil.w("T", "dropped warning");
        LogUtil.e("T", "kept error");
        // After close, lines are not written; the same single file is read again below.
        LogUtil.close();
        LogUtil.e("T", "after close");
        text = logFileText();
        assertFalse(text.contains("dropped warning"));
        assertTrue(text.contains("kept error"));
        assertFalse(text.contains("after close"));
    }

    @Test
    public void longMessageIsSplitIntoChips() throws Exception {
        LogConfig.builder().appName("demo").logPath(logDir.getAbsolutePath()).build(context);
        StringBuilder longMessage = new StringBuilder();
        // A 13000-character message is expected to be split into at least two chips, labelled
        // -LogChip-1] and -LogChip-2].
        for (int i = 0; i < 13000; i++) {
            longMessage.append((char) ('a' + i % 26));
        }
        LogUtil.i("T", longMessage.toString());
        LogUtil.flush();
        String text = logFileText();
        assertTrue(text.contains("-LogChip-1]"));
        assertTrue(text.contains("-LogChip-2]"));
    }

    @Test
    public void propertiesSwitchAndLevel() throws Exception {
        File props = new File(context.getCacheDir(), "log.properties");
        try (FileWriter writer = new FileWriter(props)) {
            // Global keys plus watch_ keys. For "watch", the prefixed enable value 0 wins, while
            // level -1 falls back to the global 4. "other" has no prefixed keys and gets the
            // global 1.
            writer.write("enableStatus=1\nlogLevel=4\nwatch_enableStatus=0\nwatch_logLevel=-1\n");
        }
        NetLogProperties watch = NetLogProperties.loadConfig(props.getPath(), "watch");
        assertEquals(0, watch.logEnabled);
        assertEquals(4, watch.logLevel);
        NetLogProperties other = NetLogProperties.loadConfig(props.getPath(), "other");
        assertEquals(1, other.logEnabled);
        // A missing file reads as unknown rather than throwing.
        NetLogProperties missing = NetLogProperties.loadConfig(props.getPath() + ".none", "watch");
        assertEquals(NetLogProperties.LOG_ENABLED_UNKNOWN, missing.logEnabled);
        File blank = new File(context.getCacheDir(), "blank.properties");
        try (FileWriter writer = new FileWriter(blank)) {
            // A blank enableStatus is expected to leave both values unknown, even though
            // logLevel=4 is present.
            writer.write("enableStatus=\nlogLevel=4\n");
        }
        NetLogProperties unread = NetLogProperties.loadConfig(blank.getPath(), "watch");
        assertEquals(NetLogProperties.LOG_ENABLED_UNKNOWN, unread.logEnabled);
        assertEquals(NetLogProperties.LOG_LEVEL_UNKNOWN, unread.logLevel);

        // module "other" saves from Error up
        LogConfig.builder().appName("other").netConfigPath(props.getPath()).logPath(logDir.getAbsolutePath())
                .build(context);
        LogUtil.w("T", "below level");
        LogUtil.e("T", "error line");
        LogUtil.flush();
        assertFalse(logFileText().contains("below level"));
        assertTrue(logFileText().contains("error line"));

        // module "watch" is switched off: the first line swaps in the empty logger
        LogConfig.sLogEnabled = -1;
        // No logPath is given; the switch-off is expected to act before any file is needed.
        LogConfig.builder().appName("watch").netConfigPath(props.getPath()).build(context);
        LogUtil.i("T", "silenced");
        // The swap is seen only after the first logging call.
        assertSame(EmptyLogger.Instance, Log.getLogger());
    }

    @Test
    public void debugAndStdModesPrintToConsoleOnly() {
        // buildDebug sends output to logcat.
        LogConfig.builder().buildDebug();
        LogUtil.w("D", "to console");
        assertTrue(ShadowLog.getLogsForTag("D").get(0).msg.endsWith("to console"));

        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // stdout is captured with autoflush and restored in finally, so a failure cannot leave it
        // redirected.
        System.setOut(new PrintStream(bytes, true));
        try {
            LogConfig.builder().buildStd();
            LogUtil.e("S", "to stdout");
        } finally {
            System.setOut(out);
        }
        // The stdout format is expected to include " E/S: (" before the message.
        assertTrue(bytes.toString().contains(" E/S: ("));
        assertTrue(bytes.toString().contains("to stdout"));
    }

    @Test
    public void crashHandlerLogsFlushesAndHandsOn() throws Exception {
        LogConfig.builder().appName("demo").logPath(logDir.getAbsolutePath()).build(context);
        LogUtil.i("T", "opened");
        List<Throwable> handedOn = new ArrayList<>();
        // Installed before CrashHandler.init, so the crash handler has this earlier default
        // handler to pass the exception on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashHandler.Instance.init();
        RuntimeException crash = new RuntimeException("crash!");
        // Calling the newly installed default handler directly simulates a crash without ending
        // the thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(Collections.singletonList(crash), handedOn);
        // No explicit flush here: the crash path must write the trace to the file itself.
        assertTrue(logFileText().contains("RuntimeException: crash!"));
    }

    @Test
    public void processNameSuffix() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // The pid must equal this process's, so the helper finds this entry.
        info.pid = android.os.Process.myPid();
        info.processName = "com.brirevan.originwidget:remote";
        Shadows.shadowOf(am).setProcesses(Collections.singletonList(info));
        // The part after ':' in the process name is returned; a name without ':' gives "".
        assertEquals("remote", ActivityUtils.getProcessName(context));
        // The shadow holds this same object, so changing it in place changes what the helper sees.
        info.processName = "com.brirevan.originwidget";
        assertEquals("", ActivityUtils.getProcessName(context));
    }
}
