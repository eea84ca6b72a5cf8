/*
 * Groups integer and string codes into nested interfaces, so callers compare against named values
 * instead of bare literals. Each nested interface is its own namespace, so the same number can
 * appear in several groups without clashing.
 */
package com.brirevan.common.funsupport;

/**
 * Description ：支持模块的所有配置描述
 */
public interface SupportConstant {

    interface SeriesType {
        int Y_SERIES = 0;
        int Z_SERIES = 1;
        int F_SERIES = 2;
        int IDI_SERIES = 3;
        int GL_SERIES = 4;
        int HK_SERIES = 5;
    }

    /**
     * No value here is 0, unlike SeriesType and WatchFrameWorkType, which both start at 0.
     */
    interface LocationExplainType {
        int LOCATION_NO_EXPLAIN = 1; // 1. 直接弹出授权
        int LOCATION_NORMAL_EXPLAIN = 2; // 2. 先提示用户再弹出权限
        int LOCATION_WITH_INDOOR_EXPLAIN = 3;// 3. 先提示用户打开wifi进行室内定位
    }

    /**
     * Language tags with a region where one is given, so Simplified (zh-CN) and Traditional
     * (zh-HK) Chinese stay distinct.
     */
    interface WatchLanguage {
        String ENGLISH = "en";
        String S_CHINESE = "zh-CN";
        String T_CHINESE = "zh-HK";
        String THAI = "th";
        String INDONESIAN = "in-ID";
    }


    interface BindConstant {
        String BIND_TITLE = "bind_title";
        String BIND_SUBTITLE = "bind_subtitle";
    }

    interface ClassMode {
        int TIME_TYPE_TH = 1;
        int TIME_TYPE_ID = 2;
        int TIME_TYPE_CN = 3;
    }

    /**
     * Uses the same values 1 to 3 as ClassMode and adds 4 for HK.
     */
    interface SchoolGuard {
        int TIME_TYPE_TH = 1;
        int TIME_TYPE_ID = 2;
        int TIME_TYPE_CN = 3;
        int TIME_TYPE_HK = 4;
    }

    interface WatchFrameWorkType {
        // 无类型
        int TYPE_NONE = 0;
        // 展讯平台
        int TYPE_SPREADTRUM = 1;
        // 高通平台
        int TYPE_QUALCOMM = 2;
    }
}
