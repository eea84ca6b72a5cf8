/*
 * Looks up the current pid among the running processes reported by ActivityManager and returns the
 * part of that process name after its last colon, falling back to a constant when the service or
 * list is missing, no entry matches, or the name has no such suffix.
 */
package com.brirevan.log.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ActivityUtils {

    private static final String DEFAULT_PROCESS_NAME = "";

    private static final String UNKNOWN_PROCESS_NAME = "";

    /**
     * Throws so that the class cannot be instantiated, not even through reflection.
     */
    private ActivityUtils() {
        throw new AssertionError();
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return UNKNOWN_PROCESS_NAME;
        }

        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        if (procList == null) {
            return UNKNOWN_PROCESS_NAME;
        }

        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            if (procInfo.pid == pid) {
                String procName = procInfo.processName;
                // For "com.example.app:push" idx points at the colon and "push" is returned; no
                // colon (idx -1) or a leading colon breaks out to DEFAULT_PROCESS_NAME.
                int idx = procName.lastIndexOf(":");

                if (idx > 0) {
                    return procName.substring(idx + 1);
                }

                break;
            }
        }

        return DEFAULT_PROCESS_NAME;
    }

}
