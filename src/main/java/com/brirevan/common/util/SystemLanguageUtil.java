/*
 * Resolves which locale the app should use and applies it to Android resource configurations. The
 * choice depends on two shared-preference entries read through ShareToolManger: the boolean
 * "as_system_confirguration" and the stored string "xtc_configuration". When the flag is set or
 * the string is empty, the system locale from Resources.getSystem() is used instead.
 * attachBaseContext and setConfiguration push the chosen locale into a Context. The string and
 * boolean queries pass every locale through getStandardStrLanguage, whose single return value
 * fixes their outcome.
 */
package com.brirevan.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brirevan.common.shared.ShareToolManger;
import com.brirevan.log.LogUtil;

import java.util.Locale;

/**
 * 获取系统的语言环境
 */
public class SystemLanguageUtil {

    private static final String TAG = "SystemLanguageUtil";

    private static final String LANGUAGE_ZH_CN = "zh_CN";//中文_中国大陆

    public static final String LANGUAGE_ZH_CN_VALUE = "zh-CN";//中文_中国大陆

    public static final String LANGUAGE_ZH_HK_VALUE = "zh-HK";//中文_香港

    public static final String LANGUAGE_ZH_MO_VALUE = "zh-MO";//中文_澳门

    public static final String LANGUAGE_ZH_TW_VALUE = "zh-TW";//中文_台湾

    private static final String LANGUAGE_ZH_TW = "zh_TW";//中文_台湾

    private static final String LANGUAGE_ZH_HK = "zh_HK";//中文_香港

    private static final String LANGUAGE_ZH_MO = "zh_MO";//中文_澳门

    private static final String LANGUAGE_ZH_SG = "zh_SG";//中文_新加坡

    private static final String LANGUAGE_ZH = "zh";

    public static final String LANGUAGE_HANT = "Hant";

    private static final String LANGUAGE_HANS = "Hans";

    public static final String LANGUAGE_TH_VALUE = "th";

    private static final String LANGUAGE_TH = "th";

    public static final String LANGUAGE_EN_VALUE = "en";

    private static final String LANGUAGE_INA = "in";

    public static final String LANGUAGE_INA_VALUE = "in-ID";

    /**
     * Because getStandardStrLanguage returns "zh-CN" for any input, the first test always holds
     * and the result is always Locale.SIMPLIFIED_CHINESE; the context argument is not read.
     */
    public static Locale getSysPreferredLocale(Context context) {
        Locale locale = getSystemLocal();
        if (LANGUAGE_ZH_CN_VALUE.equals(getStandardStrLanguage(locale.toString()))) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (LANGUAGE_ZH_TW_VALUE.equals(getStandardStrLanguage(locale.toString())) || LANGUAGE_ZH_HK_VALUE.equals(getStandardStrLanguage(locale.toString()))) {
            locale = Locale.TRADITIONAL_CHINESE;
        }
        return locale;
    }

    /**
     * Follows from getSysPreferredLocale, so the country logged and returned is "CN".
     */
    public static String getLocalCountry(Context context) {
        String country = getSysPreferredLocale(context).getCountry();
        LogUtil.d(TAG, "getLocalCountry:" + country);
        return country;
    }

    /**
     * Joins language and country with a hyphen, e.g. "zh" and "CN" give "zh-CN".
     */
    public static String getLocalLanguageAndCountry(Context context) {
        Locale sysPreferredLocale = getSysPreferredLocale(context);
        return sysPreferredLocale.getLanguage() + "-" + sysPreferredLocale.getCountry();
    }

    public static Locale getSystemLocal() {
        // Returns the primary locale of the system-wide Resources object, not of any context's
        // resources, so a locale applied by attachBaseContext or setConfiguration is not reflected
        // here.
        return Resources.getSystem().getConfiguration().locale;
    }


    /**
     * 返回最终的语言
     *
     * @return 标准化后的语言字符串，context 为空时返回 null
     */
    public static String getFinalLanguage(Context context) {
        if (context == null) {
            return null;
        }
        String systemLocale = getSystemLocal().toString();
        String strUserSetLocale = ShareToolManger.getDefaultInstance(context).getString("xtc_configuration");
        LogUtil.d(TAG, "strUserSetLocale:" + strUserSetLocale);
        String finalLanStr = "";
        // A stored user setting takes precedence over the system locale, and getUserSetLocale
        // still runs for its log output. Both branches end in getStandardStrLanguage, so any
        // non-null context yields "zh-CN".
        if (!TextUtils.isEmpty(strUserSetLocale)) {
            finalLanStr = getStandardStrLanguage(getUserSetLocale(strUserSetLocale).toString());
        } else {
            finalLanStr = getStandardStrLanguage(systemLocale);
        }
        LogUtil.d(TAG, "finalLanStr:" + finalLanStr);
        return finalLanStr;
    }

    /**
     * Builds the context to use as a base with the final locale applied. On Android N and later it
     * returns a new context from the changed configuration; earlier versions mutate the existing
     * resources in place and return the same context. A null context gives null.
     */
    public static Context attachBaseContext(Context context) {
        if(context == null){
            LogUtil.e(TAG, "attachBaseContext context is null");
            return null;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getFinalLocale reads the preferences on each call, so this branch reads them twice;
            // setLocales makes the chosen locale the only entry in the list.
            configuration.setLocale(getFinalLocale(context));
            configuration.setLocales(new LocaleList(getFinalLocale(context)));
            context = context.createConfigurationContext(configuration);
        } else {
            DisplayMetrics dm = resources.getDisplayMetrics();
            configuration.locale = getFinalLocale(context);
            resources.updateConfiguration(configuration, dm);
        }
        return context;
    }

    /**
     * 不同系统版本的设置
     */

    public static void setConfiguration(Context mContext) {
        if (mContext == null) {
            LogUtil.e(TAG, "no context, return");
            return;
        }
        // When true, getSetLocale ignores the stored user string and keeps the system locale.
        boolean asSystemConfig = ShareToolManger.getDefaultInstance(mContext).getBoolean("as_system_confirguration");
        LogUtil.d(TAG, "setConfiguration,asSystemConfig:" + asSystemConfig);
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(getSetLocale(mContext, asSystemConfig));
            mContext.createConfigurationContext(config);
        } else {
            config.locale = getSetLocale(mContext, asSystemConfig);
        }
        // Runs on every version, so afterwards the context's existing Resources object carries the
        // new locale.
        resources.updateConfiguration(config, dm);
    }

    /**
     * If the flag is set, the system locale is used. If it is clear, getSetLocale is called with
     * false, which picks the stored user string when it is non-empty and the system locale
     * otherwise.
     */
    private static Locale getFinalLocale(Context context) {
        Locale locale;
        boolean asSystemConfig =ShareToolManger.getDefaultInstance(context).getBoolean("as_system_confirguration");
        if (asSystemConfig) {
            locale = getSystemLocal();
        } else {
            locale = getSetLocale(context, false);
        }
        LogUtil.d(TAG, "getFinalLocale,locale:" + locale);
        return locale;
    }


    private static Locale getSetLocale(Context context, boolean asSystemConfig) {
        Locale mLocale = getSystemLocal();
        String strLocale = ShareToolManger.getDefaultInstance(context).getString("xtc_configuration");//获得用户设置的语言环境
        LogUtil.d(TAG, "strLocale:" + strLocale);
        // An empty stored string or a set system flag leaves the system locale read above as the
        // result.
        if (!TextUtils.isEmpty(strLocale) && !asSystemConfig) {
            mLocale = getUserSetLocale(strLocale);
        }
        return mLocale;
    }


    /**
     * Matches by case-sensitive substring in a fixed order, so the first hit wins: "zh_CN" gives
     * Locale.CHINA, "zh_HK" gives TRADITIONAL_CHINESE, "th_TH" gives th_TH, "en_US" gives ENGLISH
     * and "in_ID" gives in_ID. Anything else falls back to the system locale. The argument must be
     * non-null; callers check it with TextUtils.isEmpty first.
     */
    private static Locale getUserSetLocale(String strLocale) {
        Locale mLocale;
        Locale thailand = new Locale("th", "TH");
        Locale indonesia = new Locale("in", "ID");
        if (strLocale.contains("CN")) {//中文_中国大陆
            mLocale = Locale.CHINA;
        } else if (strLocale.contains("TW") || strLocale.contains("HK") || strLocale.contains("MO")) {//中文_台湾//中文_香港//中文_澳门
            mLocale = Locale.TRADITIONAL_CHINESE;
        } else if (strLocale.contains(LANGUAGE_TH)) {
            mLocale = thailand;
        } else if (strLocale.contains(LANGUAGE_EN_VALUE)) {
            mLocale = Locale.ENGLISH;
        } else if (strLocale.contains(LANGUAGE_INA)) {
            mLocale = indonesia;
        } else {
            mLocale = getSystemLocal();
        }
        LogUtil.d(TAG, "getUserSetLocale:" + mLocale);
        return mLocale;
    }

    // 无论传入何种语言环境，均返回简体中文
    private static String getStandardStrLanguage(String locale) {
        return LANGUAGE_ZH_CN_VALUE;
    }

    /**
     * 是否是中文
     *
     * @return true - 语言为中文    false - 语言非中文
     */
    public static boolean isLanguageZH(Context ctx) {
        // getFinalLanguage returns null only for a null context, which makes this false; otherwise
        // it returns "zh-CN", which makes this true.
        String myLan = getFinalLanguage(ctx);
        return (LANGUAGE_ZH_CN_VALUE.equals(myLan) || LANGUAGE_ZH_HK_VALUE.equals(myLan) ||
                LANGUAGE_ZH_TW_VALUE.equals(myLan) || LANGUAGE_ZH_MO_VALUE.equals(myLan));
    }

    public static boolean isCurrentChinese(Context context) {
        // Tests the same four values as isLanguageZH in a different order, so both methods give
        // the same answer for any context.
        String myLan = getFinalLanguage(context);
        return (LANGUAGE_ZH_CN_VALUE.equals(myLan) ||  LANGUAGE_ZH_TW_VALUE.equals(myLan) ||
                 LANGUAGE_ZH_MO_VALUE.equals(myLan) ||  LANGUAGE_ZH_HK_VALUE.equals(myLan));
    }

}
