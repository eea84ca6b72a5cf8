package com.brirevan.common.base;

import android.os.Process;
import android.os.SystemClock;

import com.brirevan.log.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 启动耗时统计日志
 */
public class Computor {

    private static final String TAG = "Computor";

    private static final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();

    /**
     * 记录一个时间点: 距进程启动的毫秒数
     */
    public static void compute(String tag) {
        LogUtil.i(TAG, tag + " since process start:["
                + (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()) + "]ms");
    }

    /**
     * end 为false时开始计时, 为true时结束计时并输出耗时; 没有开始的tag不输出
     */
    public static void compute(String tag, boolean end) {
        long now = SystemClock.elapsedRealtime();
        if (!end) {
            startTimes.put(tag, now);
            return;
        }
        Long start = startTimes.remove(tag);
        if (start != null) {
            LogUtil.i(TAG, tag + " duration:[" + (now - start) + "]ms");
        }
    }
}
