/*
 * Holds one deep shortcut entry and turns it into a JSONObject. Values are gathered through the
 * nested Builder, copied once by the private constructor, and afterwards read only by convertJson.
 * The type always stays 1, because neither the Builder nor the outer class offers a way to change
 * it.
 */
package com.evmerel.widget.common.util;

import android.content.ComponentName;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 卡片深度快捷方式信息Bean
 */
public final class WidgetDeepShortcutInfo {

    private static final String TAG = "WidgetDeepShortcutInfo";

    /**
     * 快捷方式Id
     */
    private int mId;

    /**
     * 快捷方式标题
     */
    private String mTitle;

    /**
     * 类型，默认为1
     */
    private int mType = 1;

    /**
     * 深度快捷方式要执行的action
     */
    private String mAction;

    /**
     * 深度快捷方式要执行的包名和类名
     */
    private ComponentName mComponent;

    /**
     * 快捷方式带有的URI，可为空
     */
    private String mUri;

    /**
     * 快捷方式启动要带的数据
     */
    private String mValue;

    /**
     * Builder类，单组数据，各个参数意义请参考{@link WidgetDeepShortcutInfo}
     */
    public static class Builder {
        /**
         * No setter exists for this field, so every built instance carries type 1.
         */
        private int mType = 1;
        private int mId;
        private String mTitle;
        private String mAction;
        private ComponentName mComponent;
        private String mUri;
        private String mValue;

        public Builder(int id, String title) {
            mId = id;
            mTitle = title;
        }

        public Builder setAction(String action) {
            mAction = action;
            return this;
        }

        public Builder setComponentName(ComponentName componentName) {
            mComponent = componentName;
            return this;
        }

        public Builder setData(String data) {
            // The value given as data is stored as the uri and is written under the "uri" key, not
            // "data".
            mUri = data;
            return this;
        }

        public Builder setValue(String value) {
            mValue = value;
            return this;
        }

        public WidgetDeepShortcutInfo build() {
            return new WidgetDeepShortcutInfo(this);
        }
    }

    private WidgetDeepShortcutInfo(Builder builder) {
        mId = builder.mId;
        mTitle = builder.mTitle;
        mType = builder.mType;
        mAction = builder.mAction;
        mComponent = builder.mComponent;
        mUri = builder.mUri;
        mValue = builder.mValue;
    }

    public JSONObject convertJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mId);
            jsonObject.put("type", mType);
            jsonObject.put("title", mTitle);
            jsonObject.put("action", mAction);
            // A missing component is written as an empty string rather than left out, so the
            // "component" key is always present; otherwise flattenToString gives package and class
            // joined by "/".
            jsonObject.put("component", mComponent != null ? mComponent.flattenToString() : "");
            // The uri is the only value checked before writing: both null and "" leave the key out
            // entirely.
            if (!TextUtils.isEmpty(mUri)) {
                jsonObject.put("uri", mUri);
            }
            // org.json drops a key whose value is null, so a null title, action or value is absent
            // from the output.
            jsonObject.put("value", mValue);
            return jsonObject;
        } catch (Exception e) {
            // On any exception the error is logged at debug level and null is returned instead of
            // a partial object.
            VivoLog.d(TAG, "convert to Json error " + e.getMessage(), e);
        }
        return null;
    }
}
