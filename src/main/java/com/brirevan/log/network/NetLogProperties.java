/*
 * Resolves where the network-log properties file lives and reads an on/off switch and a log level
 * from it. getPropPath supplies the path that loadConfig expects. Per module, keys prefixed with
 * the module name win over common keys. Any missing input, I/O error or non-numeric value yields
 * the -1/-1 unknown pair.
 */
package com.brirevan.log.network;

import android.os.Environment;

import com.brirevan.log.LogConfig;
import com.brirevan.log.LogUtil;
import com.brirevan.log.util.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 网络日志配置文件
 *
 */
public class NetLogProperties {
    /** 不是一个合法的日志级别*/
    public static final int LOG_LEVEL_UNKNOWN = -1;
    /** 网络日志开关：未知（文件读取错误） */
    public static final int LOG_ENABLED_UNKNOWN = -1;
    /** 网络日志开关：关闭 */
    public static final int LOG_ENABLED_CLOSED = 0;
    /** 网络日志开关：打开 */
    public static final int LOG_ENABLED_OPENED = 1;
    /** 日志级别 */
    public int logLevel;
    /** 网络日志开关，0：关闭；1：打开 */
    public int logEnabled;

    public NetLogProperties(int logEnabled, int logLevel) {
        this.logEnabled = logEnabled;
        this.logLevel = logLevel;
    }

    /**
     * 获取用于保存网络日志配置的文件的地址
     *
     * @param config 日志配置
     * @return 配置文件地址，为空表示无效地址。
     */
    public static String getPropPath(LogConfig config) {
        // An explicit network config path from LogConfig wins and is returned unchanged.
        String configPath = config.getNetConfigPath();
        if (TextUtils.isEmpty(configPath)) {
            String module = config.getModule();
            if (TextUtils.isEmpty(module)) {
                // With neither a path nor a module, the empty string marks the path as invalid.
                // loadConfig treats that as unknown.
                return "";
            }
            // For module "abc" this builds the external storage root plus
            // "/xtc/abc/common/log.properties".
            configPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/xtc/" + module + "/common/log.properties";
        }
        return configPath;
    }

    /**
     * 从配置文件读取配置，如果有模块的配置，则使用模块的配置，否者使用默认的配置；
     * 如果模块的配置无效，则使用默认的配置
     * 模块的配置项为{modelName}_enableStatus、{modelName}_logLevel
     *
     * @param propPath 网络日志配置文件路径
     * @param modelName 需要读取配置的模块名
     * @return 返回读取的网络日志配置，如果读取出错，使用
     *         {@link #LOG_ENABLED_UNKNOWN}和{@link #LOG_LEVEL_UNKNOWN}替代
     * @see #logEnabled
     * @see #logLevel
     */
    public static NetLogProperties loadConfig(String propPath, String modelName) {
        // An empty path or module name short-circuits before any file access.
        if (TextUtils.isEmpty(propPath) || TextUtils.isEmpty(modelName)) {
            return new NetLogProperties(LOG_ENABLED_UNKNOWN, LOG_LEVEL_UNKNOWN);
        }
        // 日志开关状态
        int enableStatus;
        // 日志级别
        int logLevel;

        // 默认返回
        NetLogProperties defaultReturn = new NetLogProperties(LOG_ENABLED_UNKNOWN, LOG_LEVEL_UNKNOWN);

        FileInputStream inputStream = null;
        Properties properties = new Properties();
        try {
            inputStream = new FileInputStream(propPath);
            properties.load(inputStream);
        } catch (IOException e) {
            // A missing or unreadable file ends up here. The finally block still closes the stream
            // if it was opened.
            return defaultReturn;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // A failure while closing is only logged, and parsing goes on with what was
                    // loaded.
                    LogUtil.e(e);
                }
            }
        }

        // 模块配置优于通用配置，无效的配置不使用
        try {
            // The "-1" default makes an absent module key equal LOG_ENABLED_UNKNOWN, triggering
            // the common-key fallback. An explicit -1 in the file falls back the same way.
            String status = properties.getProperty(modelName + "_enableStatus", "-1");
            enableStatus = Integer.parseInt(status);
            if (enableStatus == LOG_ENABLED_UNKNOWN) {
                // 获取通用配置
                status = properties.getProperty("enableStatus", "-1");
                enableStatus = Integer.parseInt(status);
            }
            String level = properties.getProperty(modelName + "_logLevel", "-1");
            // The level is resolved on its own. For module abc with only "abc_enableStatus=1" and
            // "logLevel=3", the result is status 1 and level 3.
            logLevel = Integer.parseInt(level);
            if (logLevel == LOG_LEVEL_UNKNOWN) {
                // 获取通用配置
                level = properties.getProperty("logLevel", "-1");
                logLevel = Integer.parseInt(level);
            }
        } catch (NumberFormatException e) {
            // A value that is not a number is a read error too: the unknown defaults are returned.
            return defaultReturn;
        }
        // The values are not checked against the known constants, so a status of 5 is returned as
        // is.
        return new NetLogProperties(enableStatus, logLevel);
    }
}
