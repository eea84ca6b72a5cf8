/*
 * Holds the shared keys and codes the app looks up by name: preference and extra keys, fragment
 * tags, status and type codes, watch model strings and network endpoints, grouped into nested
 * interfaces by feature. Every field is implicitly public static final. String and int fields set
 * to literals or literal expressions are compile-time constants, so the compiler copies their
 * values into each class that uses them, and a changed value reaches a caller only after that
 * caller is recompiled. The one value not fixed in the source is
 * BroadcastPermission.Permission_Name, built from AppFunSupportUtil.getApplicationId() when that
 * group is initialized. Codes from different groups often share the same number or string, so a
 * value has meaning only together with the group it came from.
 */
package com.brirevan.common;

import com.brirevan.common.funsupport.functionapp.AppFunSupportUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The nested interfaces serve purely as namespaces. A class that implements Constants inherits the
 * top-level fields and the nested group names, so it can write FragmentTag.LOCATION without the
 * Constants prefix.
 */
public interface Constants {

    String MAP_SWITCH_TYPE = "map_switch_type";
    int XTC_APPID = 11;
    /**
     * This is six hours in milliseconds: 6 * 60 * 60 * 1000 = 21,600,000, well inside int range. A
     * period of 25 days or more written this way would pass 2,147,483,647 and overflow int, so it
     * would need long arithmetic.
     */
    int IM_ALERT_PERIOD = 6 * 60 * 60 * 1000;
    /**
     * java.nio.charset.Charset matches charset names case-insensitively, so this lower-case
     * spelling names the same charset as UTF-8.
     */
    String CHARSET_UTF_8 = "utf-8";

    /**
     * The tag values are all distinct. FIND holds "circle", so a lookup by that tag matches
     * "circle", not a string derived from the field name.
     */
    interface FragmentTag {
        String LOCATION = "location";
        String FIND = "circle";
        String MSG = "message";
        String MORE = "more";
        String WEICHAT = "wechat";
        String LOCATION_BD = "location_bd";
        String LOCATION_GD = "location_gd";
        String LOCATION_GG = "location_gg";
    }

    interface SetConfiguration {
        String As_System_Confirguration = "as_system_confirguration";
        String Configuration = "xtc_configuration";
    }

    /**
     * Each value is a custom ID in the form "GMT+hh:mm", which java.util.TimeZone recognizes. For
     * example, TIME_ZONE_GMT8 gives a fixed offset of eight hours east of GMT with no daylight
     * saving.
     */
    interface TimeZoneValue {
        String TIME_ZONE_GMT8 = "GMT+08:00";
        String TIME_ZONE_GMT7 = "GMT+07:00";
        String TIME_ZONE_GMT9 = "GMT+09:00";

    }

    /**
     * Enter_Debug_View_Type is a String key, while Login_Value is 0 and Logout_Value is 1. An int
     * that is left at its default of 0 therefore reads as Login_Value.
     */
    interface EnterType {
        String Enter_Debug_View_Type = "enter_debug_view_type";
        int Login_Value = 0;
        int Logout_Value = 1;
    }

    interface H5LogSwitch{
        String H5_Log_Switch = "H5_Log_Switch";
    }

    interface MonitorSwitch{
        String Monitor_Switch = "Monitor_Switch";
        String Monitor_Dead_Line = "Monitor_Dead_Line";
    }

    /**
     * LOTTIE_PATH ends with a slash. Appending LOTTIE_CITY_IN gives
     * cityguardImages/cityguard_inside.json with no extra separator needed.
     */
    interface AllGaurd{
        String LOTTIE_PATH = "cityguardImages/";
        String LOTTIE_CITY_IN = "cityguard_inside.json";
        String LOTTIE_CITY_OUT = "cityguard_outside.json";
    }

    interface DailyGuard {
        String TRACK_SWITCH = "track_switch";
        String GUARD_SWITCH = "daily_guard_switch";
    }

    interface LocationSetting {
        String READ_REMIND_VIEW = "setting_show_track";
    }

    /**
     * The codes are declared out of numeric order. Together they cover every integer from 1 to 22
     * exactly once, plus -1, so a new code must avoid all of those values. Ordering by value does
     * not follow declaration order: RUNNING_BEGIN (3) sorts before STEP (10), although STEP is
     * declared first.
     */
    interface DailyGuardType {
        /**
         * 微信发送每日报告综合标识*
         */
        int WELCOME_DAILY_GUARD = -1;
        /**
         * 校园守护验收标识*
         */
        int SCHOOL_GUARD = 1;
        /**
         * 停留标识*
         */
        int STAY = 2;
        /**
         * 拥有步数标识*
         */
        int STEP = 10;
        /**
         * 常去地标识*
         */
        int COMMON_PLACE = 11;
        /**
         * 陌生地标识*
         */
        int STRANGE_PLACE = 12;
        /**
         * 越界标识*
         */
        int ACROSS_CITY = 13;
        /**
         * 5开校园守护标识*
         */
        int GUARD_AT_SCHOOL = 14;
        /**
         * 5开校园守护标识 晚了*
         */
        int GUARD_AT_SCHOOL_LATE = 15;
        /**
         * 5不开校园守护标识 *
         */
        int GUARD_NOT_AT_SCHOOL = 16;
        /**
         * 跑动开始*
         */
        int RUNNING_BEGIN = 3;
        /**
         * 跑动结束*
         */
        int RUNNING_END = 4;
        /**
         * 骑行开始*
         */
        int CYCLING_BEGIN = 5;
        /**
         * 骑行结束*
         */
        int CYCLING_END = 6;
        /**
         * 低电提醒*
         */
        int LOW_BATTERY = 7;
        /**
         * 充电开始*
         */
        int CHARGING_BEGIN = 8;
        /**
         * 充电结束*
         */
        int CHARGING_END = 9;
        /**
         * 5开在家守护*
         */
        int GUARD_AT_HOME = 17;
        /**
         * 5开在家守护晚了*
         */
        int GUARD_AT_HOME_LATE = 18;
        /**
         * 5开不在家守护*
         */
        int GUARD_NOT_AT_HOME = 19;
        /**
         * 正常状态*
         */
        int GUARD_STAE = 20;
        /**
         * 正在回家*
         */
        int GUARD_BACK_HOME = 21;
        /**
         * 正在回校*
         */
        int GUARD_BACK_SCHOOL = 22;
    }

    /**
     * The four states run from 0 to 3. NOTING is 0, the value Java gives an int field before
     * anything is assigned.
     */
    interface ReGeoCodeState {
        int NOTING = 0;
        int SUCCESS = 1;
        int FAILED = 2;
        int WAITING = 3;
    }

    /**
     * The three sources run from 0 to 2 in declaration order. An int at its default of 0 reads as
     * FROM_PUSH.
     */
    interface LocationSourceType {
        int FROM_PUSH = 0;
        int FROM_FIRST_SYC = 1;
        int FROM_SECOND_SYC = 2;
    }

    /**
     * The values are not in declaration order: RECOMMEND_SCHOOL is 1, RECOMMEND_HOME is 2 and
     * RECOMMEND_WIFI is 3. Code that maps these numbers must go by value, not by the order shown.
     */
    interface LocationRecommendType {
        int RECOMMEND_HOME = 2;
        int RECOMMEND_SCHOOL = 1;
        int RECOMMEND_WIFI = 3;
    }

    interface ClassMode {
        int ShowAlert = 1; //show悬浮框  隐藏悬浮框?      手表广播 显示悬浮框 隐藏悬浮框
        String PREPROCESSING = "preprocessing";//上课模式悬浮框显示时初始化提示语
    }

    interface ChangePhoneEntranceType {
        int LOGIN_VIEW = 0;//登录页
        int APPSETTING = 1;//应用设置
        int CONTACT_DETAIL = 2;//通讯录详情
        int CHANGE_NUMBER = 3;//变更手机号
        int CHOSE_NEW_MANAGE = 4;//新管理员同意
        int CHOSE_NEW_MANAGE_NO = 5;//新管理员拒绝
        int CHANGE_MANAGE_PERMISSION = 6;//变更管理员成功
        int BIND_NUMBER_DETAIL = 7;//绑定号码详情

        /**
         * 入口类型注解
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface ChangePhoneEntranceTypeAnnotation{}
    }

    /**
     * Every value is a distinct String, so all of them can sit in one map without colliding.
     * RandCodeId's value starts with a lower-case letter, unlike the others, so read it back
     * through the constant rather than a retyped spelling.
     */
    interface ChangePhoneType {
        String ChangePhoneType = "ChangePhoneType";
        String FromFamilyPhone = "FromFamilyPhone";//原从属号码
        String FromPhoneRandCode = "FromPhoneRandCode";//原从属号码校验码
        String FromNewPhonePhone = "FromNewPhonePhone";//变更号码
        String FromChangePhoneNumber = "FromChangePhoneNumber";//申请变更号码校验码
        String NewPhoneNumber = "NewPhoneNumber";//变更号码
        String NewCountryAreaCode = "NewCountryAreaCode";//新号码的区号
        String NewCountryAreaName = "NewCountryAreaName";//新号码的国家名
        String OldCountryAreaCode = "OldCountryAreaCode";//原号码的区号
        String OldCountryAreaName = "OldCountryAreaName";//原号码的国家名
        String RandCodeId = "randCodeId";
        String  OldPhoneNumber = "OldPhoneNumber";//原住号码
        String isAllowToChangePhone = "isAllowToChangePhone";//是否允许变更号码
        /**
         * 校验原住号码返回结果
         */
        String CheckRandCode_ResultData = "CheckRandCode_ResultData";
    }

    /**
     * The modes run from 0 to 2. An int at its default of 0 reads as MODE_4G_3G_2G.
     */
    interface NetworkMode {
        int MODE_4G_3G_2G = 0;
        int MODE_3G_2G = 1;
        int MODE_2G = 2;
    }

    /**
     * This group uses the same 0/1 encoding as VolteSwitch and TimeAspect's opposite layout does
     * not apply here: CLOSE is 0 and OPEN is 1.
     */
    interface AutoTimeZoneSwtich{
        int CLOSE = 0;
        int OPEN = 1;
    }

    interface VolteSwitch{
        int CLOSE = 0;
        int OPEN = 1;
    }

    /**
     * ASPECT24 is 0, so an int left at its default reads as the 24-hour setting, not the 12-hour
     * one.
     */
    interface TimeAspect {
        //12小时制
        int ASPECT12 = 1;
        //24小时制
        int ASPECT24 = 0;
    }

    /**
     * Unlike the int switches above, these are boxed Integer fields. They are not compile-time
     * constants and cannot be switch case labels. Comparing one with an int unboxes it and
     * compares values.
     */
    interface WatchSwitch {
        Integer OPEN = 1;
        Integer CLOSE = 0;
    }

    interface FindPage {
        String REMIND_IS_CONSUME = "remind_is_consume";
        String REMIND_START_TIME = "remind_start_time";
        String REMIND_END_TIME = "remind_end_time";
    }

    /**
     * The three push types run from 0 to 2. An int at its default of 0 reads as TYPE_TEXT.
     */
    interface NewPushPlatform {
        /**
         * 普通文本
         */
        int TYPE_TEXT = 0;
        /**
         * 跳转功能
         */
        int TYPE_JUMP_FUNCTION = 1;
        /**
         * 跳转URL
         */
        int TYPE_JUMP_URL = 2;
    }

    interface ActionSquare {
        String EXTRA_ICON_URL = "extra_icon_url";
    }

    /**
     * 消息类别
     */
    interface MsgCategory {
        /**
         * 功能提醒，活动通知
         */
        int TYPE_FUNCTION_TIP = 9;
        /**
         * 官方消息
         */
        int TYPE_OFFICIAL_NOTICE = 12;
        /**
         * 官方活动通知
         */
        int TYPE_OFFICIAL_ACTIVITY = 22;
    }

    interface H5ViewType {
        int BASE_ACTIVITY_TYPE = 0;
        int FIND_VIEW_TYPE = 1;
    }

    /**
     * The values keep the exact capitalization shown, and String equality is case-sensitive. Any
     * comparison must therefore match "Android" and "H5" as written.
     */
    interface UploadType{
        String Upload_Type_Android = "Android";
        String Upload_Type_H5 = "H5";
    }

    /**
     * These codes, like those in AdvertisePosition, are numeric Strings, not ints. Compare them
     * with equals, because == on Strings compares references.
     */
    interface OperatorType{
        String OPERATOR_TYPE_EXPOSURE = "1";
        String OPERATOR_TYPE_ONCLICK = "2";
        String OPERATOR_TYPE_SKIP = "3";
    }

    interface AdvertisePosition{
        String ADVERTISE_POSITION_ADVERTISEMENT_PAGE = "1";
        String ADVERTISE_POSITION_FIND_PAGE = "2";
    }

    interface CardType {
        int INTERNET_CARD = 0;
        /**
         * 普通卡
         */
        int COMMON_CARD_TYPE = 1;
    }

    /**
     * FROM_ADVERTISE is a String key, while the three ints 1 to 3 identify fragments. Since 0 is
     * not among them, an int left at 0 matches none of the fragments.
     */
    interface ShowFragmentType {
        String FROM_ADVERTISE = "fromAdvertise";
        /**
         * 欢迎页
         */
        int FRAGMENT_WELCOME = 1;
        /**
         * 功能导航
         */
        int FRAGMENT_FEATURE_SHOW = 2;
        /**
         * 广告页
         */
        int FRAGMENT_ADVERTISE = 3;
    }

    interface LoginStatus {
        String MOBILE_ACCOUNT_LOGIN_STATUS = "mobile_account_login_status";
        String HAS_BIND_WATCH = "has_bind_watch";
    }

    interface RegisterConstant {
        String IS_READ_PERMISSION_RULE = "isReadPermissionRule";
        String IS_AGREE_PRIVATE_PROTECT_POLICY = "isAgreePrivateProtectPolicy";
    }

    interface ComplainType {
        int APP_STORE = 1;
        int SERIVCE_NUMBER = 2;
    }

    interface ContactRedPointSp {
        String IS_FIRST_ENTER_CONTACT = "isFirstEnterContact";
        String IS_FIRST_ENTER_BINDNUMBER = "isFirstEnterBinNumber";
    }

    /**
     * REQUEST_CODE_TO_SCAN (1000) and PHOTO_CHOOSE_GALLERY (1001) are distinct, so results
     * compared in one place can be told apart. Any further code added beside them must avoid both
     * values.
     */
    interface ScanQRCode {
        String QR_CODE_RESULT = "qr_code_result";
        int REQUEST_CODE_TO_SCAN = 1000;
        int PHOTO_CHOOSE_GALLERY = 1001;
    }

    interface CustomerService{
        String SP_KEY_MINIPROGRAM = "customer_service_miniprogram";
        String KEY_TYPE = "click";
        int BEHAVIOR_MORE_ITEM = 1;
        int BEHAVIOR_ADD = 2;
    }

    /**
     * The three mode codes run from 1 to 3. No mode uses 0.
     */
    interface TYPE_MODE {
        int TYPE_CLASS_MODE = 1;
        int TYPE_HOLIDAY_GUARD = 2;
        int TYPE_TIMED_REMINDER = 3;
    }

    /**
     * 具体的手表功能校验的value值
     */
    interface FUNCTION_TYPE_VALUE {

        /**
         * 功能开启关闭 -- SETTING_TYPE_FUNCTION_FORBID
         */
        int SEARCH_TYPE_FUNCTION_FORBID = 1;

        /**
         * 功能是否试用过--SETTING_TYPE_FUNCTION_TRIAL
         */
        int SEARCH_TYPE_FUNCTION_TRIAL = 2;

        /**
         * 手表wif连接状态是否可用,"1"是可用，"0"是不可用
         */
        int WIFI_CONNECT_SWITCH_TYPE = 3;

        /**
         * 定位轨迹功能
         */
        int LOCATION_TRACK_TYPE = 6;

        /**
         * app管理功能
         */
        int APP_MANAGER_TYPE = 8;

    }
    /**
     * ID_DOWNLOAD_RESOURCE_RESULT (1) and ID_USING_NEW_SKIN (2) are int codes. The remaining
     * fields are distinct String keys.
     */
    interface FestivalSkin{
        int ID_DOWNLOAD_RESOURCE_RESULT = 1;
        int ID_USING_NEW_SKIN = 2;
        String FESTIVAL_SKIN_SUFFIX = "festivalSkinSuffix";
        String FESTIVAL_SKIN_PARAMS = "festivalSkinParams";
        String FESTIVAL_SKIN_NAME = "festivalSkinName";
        String IS_SHOW_LOCAL_FESTIVAL_SKIN = "isShowLocalFestivalSkin";
        String IS_SHOW_LOCAL_VIDEO_LOTTIE_FESTIVAL_SKIN = "isShowLocalVideoLottieFestivalSkin";
        String IS_SHOW_LOCAL_MORE_LOTTIE_FESTIVAL_SKIN="isShowLocalMoreLottieFestivalSkin";
        String IS_SHOW_LOCAL_LOTTIE_FESTIVAL_SKIN="isShowLocalLottieFestivalSkin";
    }

    interface StartPage{
        String START_PAGE_PARAMS = "startPageParams";
    }

    /**
     * The address types are numeric Strings ("3", "4", "5", "9", "99"), so compare them with
     * equals. A prefix test for "9" would also accept "99", so only a full match separates the
     * user-defined type from the sale-store type.
     */
    interface CommonAddress {
        /**
         * 培训班类型
         */
        String COMMON_ADDRESS_TRAINING_HOUSE = "3";
        /**
         * 外婆家类型
         */
        String COMMON_ADDRESS_GRANDMA_HOUSE = "4";
        /**
         * 同学家类型
         */
        String COMMON_ADDRESS_CLASSMATE_HOUSE = "5";
        /**
         * 自定义地址或者老人手表类型
         */
        String COMMON_ADDRESS_USER_DEFINE = "9";
        /**
         * 售点类型
         */
        String COMMON_ADDRESS_SALE_STORE = "99";

    }

    interface IsMoreAddNew{
        String IS_LOCATION_RECTIFICATION_NEW = "isLocationRectificationNew";
        String IS_LOCATION_NORE_NEW = "isLocationMoreNew";
        String IS_LOCATION_SETTING_NEW = "isLocationSettingNew";
    }

    /**
     * The item ids are distinct Strings, so a map keyed by them holds one entry per item.
     */
    interface MoreItemId {
        String LOCATION_HAND = "locationHand";
        String LOCATION_FIND_CHILD = "locationFindChild";
        String LOCATION_TRACK = "locationTrack";
        String LOCATION_MSG_LOCATION = "locationMsgLocation";
        String LOCATION_COMMON_ADDRESS = "locationCommonAddress";
        String LOCATION_MORE = "locationMore";
        String LOCATION_RECTIFICATION = "locationRectification";
        String LOCATION_NAVIGATION = "locationNavigation";
        String GUARD_LINE_ZOOM_IN = "guardLineZoomIn";
        String GUARD_LINE_ZOOM_OUT = "guardLineZoomOut";
        String SATELLITE_MAP = "satelliteMap";
        String LOCATION_SETTING = "locationSetting";
    }

    /**
     * This group uses FAMILY_CHAT = 1 and SCHOOL_GUARD = 2. DailyGuardType also has a field named
     * SCHOOL_GUARD, with value 1, so always read the name together with its group.
     */
    interface DialogType {
        int FAMILY_CHAT = 1;
        int SCHOOL_GUARD = 2;
    }

    /**
     * These three keys are distinct Strings. The value of LAST_UPDATE_SCHOOL_GUARD_TIME
     * abbreviates the name to sg, so match on the constant, not the name.
     */
    interface SchoolGuard {
        String LAST_UPDATE_SCHOOL_GUARD_TIME = "last_update_sg_time";
        String IS_OPEN_SCHOOL_GUARD = "is_open_sg";
        String HISTORY_SEARCH = "history_search_address";
    }

    interface SchoolGuardSchoolNameHint {
        String SG_SCHOOL_NAME_ORIGIN = "school_name_origin";
    }

    interface SG_SchoolName_Origin {
        int SCHOOL_NAME_FROM_BABYINFO = 1;
        int SCHOOL_NAME_FROM_SCHOOLGUARD = 2;
    }

    /**
     * This group mixes two String keys with two int statuses: 0 means closed and 1 means open.
     */
    interface HolidayGuard {
        String IS_OPEN_HOLIDAY_GUARD = "is_hg_on_off";
        String HolidayGuardMaxNumber = "holiday_guard_max_number";

        int GUARD_STATUS_CLOSED = 0;
        int GUARD_STATUS_OPEN = 1;


    }
    /**
     * TYPE_ADD, TYPE_DELETE and TYPE_UPDATE run from 1 to 3. Timed_Reminder_status ends in an
     * underscore, so appending an id such as 7 gives timed_reminder_status_7.
     */
    interface TimedReminder {
        int TYPE_ADD = 1;
        int TYPE_DELETE = 2;
        int TYPE_UPDATE = 3;
        String Timed_Reminder_status = "timed_reminder_status_";
        String TIME_REMINDER_Z = "timed_reminder_z";
        String Timed_Reminder_Alert_Show_Time = "timed_reminder_alert_show_time";
    }


    /**
     * The three file kinds run from 0 to 2. An int at its default of 0 reads as FILE.
     */
    interface FileType {
        int FILE = 0;
        int IMAGE = 1;
        int VOICE = 2;
    }

    /**
     * With a page size of 20, loading 45 history messages takes three pages, holding 20, 20 and 5
     * messages.
     */
    interface IMConfig {
        /**********************1 对客服聊天页面相关**********************/
        /**
         * 单聊 手表端jujia_push的起始pageIndex默认为1
         */
        int LAST_MODE_DEFAULT_SYNC_KEY = 1;
        /**
         * 单聊起 拉取单聊消息历史记录分页大小
         */
        int SINGLE_PUSH_PAGE_SIZE = 20;

        /**********************2 对群消息相关**********************/
        /**
         * 亲情聊天室历史记录的分页大小
         */
        int FAMILY_CHAT_HISTORY_PAGE_SIZE = 20;
        /**
         * 亲情聊天室消息列表的显示的最大消息数量
         */
        int FAMILY_CHAT_LAST_PAGE_SIZE = 20;
    }

    /**
     * The three MESSAGE_ keys share the school_guard_message_ prefix in their values, although
     * their names do not. The prefix keeps them apart from the other keys in this group.
     */
    interface HomePage {
        String FIRST_CHECK_WATCH_NUMBER = "first_check_watch_number";
        String CHECK_WATCH_ONLINE_STATE_TIME = "check_watch_online_state_time";
        String IS_FIRST_INIT_LIFE_PLAN_SWITCH = "is_first_init_life_plan_switch";
        String IMAGE_FILE_DATA = "image_file_data";
        /**
         * 消息时间
         */
        String MESSAGE_TIME = "school_guard_message_time";
        /**
         * 消息内容
         */
        String MESSAGE_INFORMATION = "school_guard_message_information";
        /**
         * 消息内容类型
         */
        String MESSAGE_INFORMATION_TYPE = "school_guard_message_information_type";
    }

    /**
     * 功能是否申请
     */
    interface ApplyType {
        /**
         * 已经拥有
         */
        String ALREADY = "0";
        /**
         * 已经申请
         */
        String APPLIED = "1";
        /**
         * 不受理
         */
        String REFUSED = "2";

    }

    /**
     * The two models are 1 for the app and 2 for the watch. The public modifier is already
     * implicit on an interface field and changes nothing.
     */
    interface SportThumbUpModel{
        public int ThumbUp_For_App = 1;
        public int ThumbUp_For_Watch = 2;
    }

    /**
     * The two modes are 0 and 1. An int at its default of 0 reads as SYSTEM_MODE_CHLID.
     */
    interface SystemMode {
        int SYSTEM_MODE_CHLID = 0;
        int SYSTEM_MODE_OWN = 1;
    }

    interface SystemReceiverModule {
        String HOLIDAY_GUARD_STATUS = "holiday_guard_status";
        String REALTIME_FORBIDDEN_STATUS = "realtime_forbidden_status";
        String SCHOOL_GUARD_STATUS = "school_guard_status";
    }

    /**
     * The value 300 lies far outside the codes in FUNCTION_TYPE_VALUE (1, 2, 3, 6 and 8), so the
     * two groups cannot collide by value.
     */
    interface FunctionSwitch {

        /**
         * 功能开启关闭 -- 每日好习惯
         */
        int Function_DailyExercise = 300;
    }

    interface DailyExerciseNetRequest {
        String LastDailyExerciseNetRequestTime = "daily_exercise_last_requesttime";
    }

    /**
     * Several families here share small numbers. AUTO_UPDATE_VALUE_OPEN, WATCH_ALLOW_VALUE_1 and
     * DOWN_CHANNEL_VALUE_1 are all 1, so a number means something only next to its own field. The
     * APP_STATUS codes are 3, 5 to 8 and 12, with gaps. In hex, 0x0D is 13, 0x0E is 14 and 0x0F is
     * 15, and CHANGE_TYPE_WIFI_FLOW (3) equals CHANGE_TYPE_WIFI | CHANGE_TYPE_FLOW (1 | 2).
     */
    interface AppMallValue {
        /**
         * 已设置可用WiFi
         */
        String IS_SET_USEFUL_WIFI = "1";
        /**
         * This flag and the one above are the Strings "1" and "0", not ints, unlike the int codes
         * that follow.
         */
        String UN_SET_USEFUL_WIFI = "0";
        //自动更新状态，打开
        int AUTO_UPDATE_VALUE_OPEN = 1;
        //自动更新状态，关闭
        int AUTO_UPDATE_VALUE_CLOSE = 2;

        //可设置打开
        int WATCH_ALLOW_VALUE_1 = 1;
        //可设置关闭
        int WATCH_ALLOW_VALUE_2 = 2;

        //下载渠道/下载方式,自定渠道下载
        int DOWN_CHANNEL_VALUE_1 = 1;
        //下载渠道/下载方式,应用商城下载
        int DOWN_CHANNEL_VALUE_2 = 2;

        //app已安装
        int APP_STATUS_INSTALLED = 3;
        //app可更新
        int APP_STATUS_UPDATE = 5;
        //app正在更新
        int APP_STATUS_UPDATEING = 6;
        //app已更新
        int APP_STATUS_UPDATED = 7;
        //app更新失败
        int APP_STATUS_UPDATEFAIL = 8;
        //app 删除失败
        int APP_STATUS_DELETEFAIL = 12;
        /**
         * APP不存在
         */
        int CODE_APP_NOT_EXIST = 516;

        /**
         * 修改APP level 成功
         */
        int APP_SET_LEVEL_RESULT_CODE = 0x0F;

        /**
         * 选择修改APP level码请求码
         */
        int SET_APP_LEVEL_REQUEST_CODE = 0x0E;

        /**
         * WIfi联网时展示的修改
         */
        int CHANGE_TYPE_WIFI = 0x01;
        /**
         * 流量联网时展示的修改
         */
        int CHANGE_TYPE_FLOW = 0x02;
        /**
         * WIfi or 联网时展示的修改
         */
        int CHANGE_TYPE_WIFI_FLOW = 0x03;
        /**
         * 修改APP Level通用
         */
        int CHANGE_TYPE_APP_LEVEL = 0x0D;

        /**
         * 请求是否  app mall Level权限的标记
         */
        String IS_FIRST_ENTER_APP_MALL_LEVEL = "isFirstEnterAppMall";

    }

    /**
     * Permission_Name is not a compile-time constant. It is computed by calling
     * AppFunSupportUtil.getApplicationId() when this group is first initialized, so callers read
     * the field rather than an inlined copy, and it cannot be an annotation value or case label.
     * For an application id x.y, the result is x.y.receiver.BroadcastPermission.
     */
    interface BroadcastPermission {
        /**
         * 系统内广播 接受权限
         */
        String Permission_Name = AppFunSupportUtil.getApplicationId() + ".receiver.BroadcastPermission";
    }

    /**
     * All entries are distinct String keys except JUMP_FROM_CARD, an int (1) that sits beside
     * KEY_FROM_JUMP_PAGE.
     */
    interface AddressSelect{
        //地址信息类型 - 家/学校/自定义(其他, 公司, 医院)
        String KEY_ADDRESS_TYPE = "addressType";
        String KEY_ADDRESS_ID = "addressId";
        String KEY_RADIUS =  "radius";
        //详细地址
        String KEY_ADDRESS_DETAIL = "addressDetail";
        //拼接成的字符串
        String KEY_ADDRESS_STRING = "addressString";
        /**
         * The value is exactly "longtitude", so any read must use this constant rather than a
         * retyped spelling.
         */
        String KEY_LONGTITUDE = "longtitude";
        String KEY_LATITUDE = "latitude";
        String KEY_ZONE = "zone";
        String KEY_SHOW_DELETE = "isShowDelete";
        String DELETE_ADDRESS_SUCCESS = "deleteAddressSuccess";
        String EJECT_PERMISSION_TIPS = "ejectPermissionTips";
        String DELETE_HOME_ADDRESS = "deleteHomeAddress";
        String DELETE_SCHOOL_ADDRESS="deleteSchoolAddress";
        String KEY_ADDRESS_INFO = "AddressInfo";
        /**
         * 校园守护令牌，非手表录入
         */
        String KEY_SCHOOLGUARD_SET="schoolGuardSet";
        String KEY_FROM_JUMP_PAGE = "key_from_jump_page";
        int JUMP_FROM_CARD = 1;
        String KEY_IS_FROM_COMMONADDRESS = "isFromCommonAddress";
    }

    /**
     * The six keys share the current_mobile_ prefix. CURRENT_MOBILE_POI_NAME's value adds street_,
     * so match on the constant, not on the name.
     */
    interface Position {
        String CURRENT_MOBILE_PROVINCE = "current_mobile_province";
        String CURRENT_MOBILE_CITY = "current_mobile_city";
        String CURRENT_MOBILE_DISTRICT = "current_mobile_district";
        String CURRENT_MOBILE_STREET = "current_mobile_street";
        String CURRENT_MOBILE_STREET_NUMBER = "current_mobile_street_number";
        String CURRENT_MOBILE_POI_NAME = "current_mobile_street_poi_name";
    }

    /**
     * The value ends in an underscore, so a suffix appended to it stays separated. For example,
     * appending 3 gives notification_id_3.
     */
    interface Notification {
        String NOTIFICATION_ID = "notification_id_";
    }

    /**
     * HAS_NEW_OFFCIE_MSG ends in an underscore, but MSG_MAIN_GUIDE does not, so only the first
     * forms a prefix when a suffix is appended.
     */
    interface MessageRecord {
        String HAS_NEW_OFFCIE_MSG = "has_new_office_msg_";
        String MSG_MAIN_GUIDE = "msg_main_guide_knowed1";
    }

    interface ICloud {
        String UPLOAD_TOKEN = "upload_token_";
    }

    /**
     * HEAD_KEY differs from Baby.HEAD_KEY by its contact prefix, so the two cannot collide even
     * with the same suffix appended.
     */
    interface Contact {
        String HEAD_KEY = "contactHeadKey_";
        String FRIEND_HEAD_ORGIN_KEY = "friend_head_origin_key_";
        String OPERATE_OLD_HEAD_PATH = "operateOldHeadPath";
    }

    /**
     * MAX_NAME_LENGTH_WITH_ZH (8) is half of MAX_NAME_LENGTH (16). HEAD_KEY,
     * IS_UPDATE_WATCHACCOUNT and WATCH_VERSION_INFO end in underscores, while the other keys do
     * not.
     */
    interface Baby {
        String HEAD_KEY = "headKey_";
        String BABY_INFO_STATUS = "baby_info_status";
        String IS_UPDATE_WATCHACCOUNT = "isUpdateWatchAccount_";
        /**
         * 名字最大长度
         */
        int MAX_NAME_LENGTH = 16;
        /**
         * 含中文时名字最大长度
         */
        int MAX_NAME_LENGTH_WITH_ZH = 8;
        String WATCH_4G_AUTO_OPEN_AUTHORIZE = "4G_watch_auto_open_authorize";
        String WATCH_NEW_VERSION_SHOW_RED_POINT = "watch_show_new_version_red_point";
        String WATCH_VERSION_INFO = "new_version_info_";
    }

    /**
     * These keys use dots instead of the underscores used elsewhere, so they cannot equal any
     * underscore key in this file.
     */
    interface State {
        /**
         * 当前watchid
         */
        String CURRENT_WATCH_ID = "current.id";
        /**
         * 上一个用户
         */
        String LAST_USER = "last.user";
        /**
         * 登陆时的地区编码
         */
        String LAST_AREA_CODE = "last.area.code";
        /**
         * 用来标记是否已经至少展示过一次导航页面了，
         * 如果是第一次打开应用，就不展示上次编辑页面
         */
        String HAS_SHOWN_FEATURE_SHOW = "has.shown.splash.page.version7.0";
    }

    /**
     * UNKNOWN is -1 rather than 0 because 0 is already MALE. An int left at its default of 0 reads
     * as MALE, not unknown.
     */
    interface BabySex {
        int MALE = 0;
        int FEMALE = 1;
        /**
         * 无效
         */
        int UNKNOWN = -1;
    }

    /**
     * 手表类型
     */
    interface WatchModel {
        /**
         * SDK包的apiversion
         */
        String V1 = "V1";
        /**
         * Y01, Y02 and Y03 here have the same strings as fields in Outer and Inner. XTC_V1 and
         * XTC_Y05 contain a space, so an exact match must include it.
         */
        String Y01 = "Y01";
        String Y02 = "Y02";
        String Y03 = "Y03";
        String I11 = "I11";
        String I6 = "I6";
        String I3 = "I3";
        String XTC_V1 = "XTC V1";
        String XTC_Y05 = "XTC Y05";

        /**
         * Several names map to other strings: I13 is Z5, I16 is XTC Z1y, and both I6 and Y03 are
         * Y03. A value of Y03 cannot tell those two apart, and they could not both be case labels
         * in one switch, because duplicate labels fail to compile.
         */
        interface Outer{
            String Y01 = "Y01";
            String Y02 = "Y02";
            String Y03 = "Y03";
            String I11 = "I11";
            String I13 = "Z5";
            String I12 = "I12";
            String Y1A = "Y01A";
            String I6 = "Y03";
            String XTC_Z2y = "XTC Z2y";
            String I2C = "I2C";
            String I16 = "XTC Z1y";
            String XTC_Z3 = "XTC Z3";

        }

        /**
         * I11 maps to IB, and I6_SERVER maps to Y03, the same string Outer uses for I6. Region
         * variants differ in form: I13_TH is I13-TH with a hyphen, while THI17 and HKI17 put the
         * region first with no hyphen.
         */
        interface Inner{
            String DI01 = "DI01";
            String DI02 = "DI02";
            String Y1A     = "Y1A"; //游戏双屏手表
            String Y02     = "Y02";
            String Y1     = "Y1";
            String Y01     = "Y01"; //u2保密版手表
            String I6 = "I6";
            String I6_SERVER = "Y03";
            String IDI6C = "IDI6C";//i6 印度特供版本
            String I8      = "I8";
            String F1      = "F1"; //kt愤怒兔手表
            String F2      = "F2"; //惊奇队长手表
            String F3      = "F3"; //钢铁侠
            String F4      = "F4"; //雷神

            String I2      ="I2";
            String I8S      = "I8S";//8好宇航员版手表
            String I2C = "I2C";
            String I11     = "IB";
            String I13     = "I13";
            String I13C    = "I13C"; //印度服版本
            String I13_TH     = "I13-TH";//泰国服
            String I13_HK     = "I13-HK";//香港服
            String IDI13    = "IDI13"; //印度8寸娜娜电信版

            String I12 = "I12";
            String I16 = "I16";//NA电信15只手表
            String I17 = "I17";
            String I17D = "I17D";
            String I18_TH = "I18-TH";
            String I18_HK = "I18-HK";
            String THI17 = "THI17";
            String HKI17 = "HKI17";
            String GLI17 = "GLI17";
            String I18_ID = "I18-ID";
            String I19  = "I19";
            String I18 = "I18";

        }
    }

    interface MobileAccount{
       String SpKey_LogoutMobileId = "LogoutMobileId";
    }

    /**
     * The result codes "1" to "15" are Strings. SWITCH_ON also uses "1" and SWITCH_OFF uses "0",
     * so "1" reads as SUCCESS or as switch-on depending on which field it is compared with.
     */
    interface ForgetNumber{
        /**
         * 申请成功
         */
        String SUCCESS = "1";

        /**
         * 系统配置失败
         */
        String FAILED = "2";

        /**
         * 参数无效
         */
        String PARAM_INVALID = "3";

        /**
         * 手表未被绑定
         */
        String APPLY_NUMBER_NO_EXIST = "4";

        /**
         * 可申请手表与成功找回的手表记录已被解绑
         */
        String APPLY_NUMBER_UNBINDING = "5";

        /**
         * 申请号码为申请人家庭号码
         */
        String APPLY_NUMBER_FAMILY_SELF = "6";

        /**
         * 申请家庭号码未被绑定
         */
        String FAMILY_NUMBER_NO_EXIST = "7";

        /**
         * IP限制
         */
        String IP_REFUSE = "8";

        /**
         * 功能当前开关未开启
         */
        String NUMBER_OFF = "9";

        /**
         * 黑名单拒绝
         */
        String BLACE_REFUSE = "10";

        /**
         * 申请中
         */
        String NUMBER_APPLYING = "11";

        /**
         * 日次限制
         */
        String NUMBER_DAY_REFUSE = "12";

        /**
         * 用户使用了家庭号码批准
         */
        String NUMBER_USE_FAMILY_NUMBER_REFUSE = "13";

        /**
         * 该手表已绑定次数过少
         */
        String NUMBER_VALIDATE_REFUSE = "14";

        /**
         * 用户提交的家庭号码非家庭号码
         */
        String NOT_FAMILY = "15";


        /**
         * SharePrefence存储控制查找号码开关独立参数
         */
        String SWITCH_STATE = "SWITCH_STATE";

        /**
         * 查找号码开关开启(双向)
         */
        String SWITCH_ON = "1";

        /**
         * 查找号码开关关闭(双向)
         */
        String SWITCH_OFF = "0";

    }

    /**
     * The two keys have unrelated prefixes (check_fare_ and telinq_), so they cannot be found
     * together by one prefix.
     */
    interface CheckFare {
        /**
         * 话费查询短信返回时间
         */
        String SP_CHECK_FARE_LAST_TIME = "check_fare_last_time";

        /**
         * 话费查询是否有最新的短信回复
         */
        String SP_CHECK_FARE_HAS_NEW_MSG = "telinq_has_new_msg";
    }

    /**
     * PLUS_VALUE is 1000. DAY_OF_YEAR ends in an underscore, so appending a day number such as 45
     * yields day_0f_year_45.
     */
    interface AutoSign {
        int PLUS_VALUE = 1000;
        String DAY_OF_YEAR = "day_0f_year_";
    }

    /**
     * GET and POST are written in hex (0x1, 0x2) and PUT and DELETE in decimal, but the four
     * values are simply 1 to 4.
     */
    interface HttpMethod {
        int GET = 0x1;
        int POST = 0x2;
        int PUT = 3;
        int DELETE = 4;
    }

    /**
     * Each environment has one host:port String and a standby array. TEST_STANDBY is null rather
     * than empty, so a loop over it without a null check throws NullPointerException. final fixes
     * only each array reference; the shared array's elements can still be assigned.
     */
    interface AddrIm {
        String GRAY = "gw.beta.im.vendor.example:8000";
        String FORMAL = "gw.im.vendor.example:8000";
        String TEST = "testgw.im.vendor.example:28000";
        String[] GRAY_STANDBY = {"203.0.113.10:8000"};
        String[] FORMAL_STANDBY = {"203.0.113.11:8000"};
        String[] TEST_STANDBY = null;
    }

    /**
     * FORMAL_MALL ends in a slash while the other two addresses do not. A path joined to the
     * latter two therefore needs its own leading slash.
     */
    interface AddrApp {
        String FORMAL_MALL = "https://oper.store.example/";
        String ADVERTISE_ADDR = "https://rtda.stats.example";
        String OUTSIDERS_ADDR = "https://developer.vendor.example";
    }

    /**
     * There are only two sources, 0 and 1. An int left at its default of 0 reads as
     * FROM_APP_MODIFY.
     */
    interface WatchNumberFrom {
        /**
         * 手表号码来源--从APP修改号码
         */
        int FROM_APP_MODIFY = 0;
        /**
         * 手表号码来源--从手表上报修改号码
         */
        int FROM_WATCH_UPLOAD = 1;
    }
}
