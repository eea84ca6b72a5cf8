package com.brirevan.log.util;

import android.os.Looper;
import android.os.Process;

import com.brirevan.log.ILogger;
import com.brirevan.log.IStackLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackUtils {

    private static final int DEFAULT_CONSOLE_LENGTH = 4000;

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static IStackLogger.StackInfo makeAndroidStackInfo(int position) {
        return makeStackInfo(position, Process.myPid(), Looper.getMainLooper().getThread().getId());
    }

    public static IStackLogger.StackInfo makeStackInfo(int position, int pid, long mainTid) {
        StackTraceElement element = getStackElement(position);
        IStackLogger.StackInfo info = new IStackLogger.StackInfo();
        info._fileName = element.getFileName();
        info._methodName = element.getMethodName();
        info._lineNumber = element.getLineNumber();
        info._pid = pid;
        info._tid = Thread.currentThread().getId();
        info._mainTid = mainTid;
        return info;
    }

    private static StackTraceElement getStackElement(int position) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        return elements[Math.max(0, Math.min(position, elements.length - 1))];
    }

    public static String generateConsoleMessage(IStackLogger.StackInfo stackInfo, String msg) {
        return "(" + stackInfo._fileName + ":" + stackInfo._lineNumber + ")#" + stackInfo._methodName + " " + msg;
    }

    public static void showLargeLog(int maxLen, ILogger.Level level, String tag, String msg, IStackLogger.StackInfo stackInfo) {
        int len = maxLen <= 0 ? DEFAULT_CONSOLE_LENGTH : maxLen;
        String text = generateConsoleMessage(stackInfo, msg);
        for (int start = 0; start < text.length(); start += len) {
            print(level, tag, text.substring(start, Math.min(text.length(), start + len)));
        }
    }

    private static void print(ILogger.Level level, String tag, String text) {
        switch (level) {
            case Verbose:
                android.util.Log.v(tag, text);
                break;
            case Info:
                android.util.Log.i(tag, text);
                break;
            case Warning:
                android.util.Log.w(tag, text);
                break;
            case Error:
            case Assert:
                android.util.Log.e(tag, text);
                break;
            default:
                android.util.Log.d(tag, text);
                break;
        }
    }
}
