/*
 * Singleton console logger that prints one line per call to standard output. The line is a header
 * (time, thread id, level), then the tag, then the message as formatted by StackUtils with the
 * stack info. The three-argument log builds the stack info itself and delegates to the
 * four-argument form, so both share one format.
 */
package com.brirevan.log;

import com.brirevan.log.util.StackUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 用于输入控制台的Logger
 *
 */
public enum StandardOutLogger implements IStackLogger {
    Instance;

    /**
     * 输出堆栈的位置
     */
    private final static int StackPosition = 6;

    @Override
    public void log(Level level, StackInfo stackInfo, String tag, String message) {
        //格式: "{time} {threadid} {console level}/{tag}: {message}"
        System.out.println(generateLogHeader(level) + tag + ": "
                + StackUtils.generateConsoleMessage(stackInfo, message));
    }

    @Override
    public void log(Level level, String tag, String message) {
        // StackPosition and two zero arguments go to StackUtils.makeStackInfo. The result is then
        // routed through the other log overload.
        StackInfo stackInfo = StackUtils.makeStackInfo(StackPosition, 0, 0L);
        log(level, stackInfo, tag, message);
    }

    /**
     * 生成依赖于日志级别的头部信息。
     *
     * @param level 日志级别
     * @return 生成的日志头部信息.
     */
    public String generateLogHeader(Level level) {
        // A new Calendar and SimpleDateFormat are made per call, so concurrent threads share no
        // formatter state.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);
        String dateStr = df.format(calendar.getTime());
        long id = Thread.currentThread().getId();
        // Yields "MM-dd HH:mm:ss.SSS", a space, the calling thread's id, a space,
        // level.consoleName and a trailing "/". The tag is appended right after the slash.
        return "" + dateStr + " " + id + " " + level.consoleName + "/";
    }
}
