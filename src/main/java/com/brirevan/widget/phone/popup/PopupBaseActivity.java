/*
 * Base activity for popups that the popup manager opens by level and command index. On creation it
 * reads the popup level from the launching intent and registers a receiver. That receiver closes
 * the activity on a finish-all broadcast whose level is at or above its own, or on a finish-self
 * broadcast whose command index equals its own. Subclasses set map, mCommandIndex and
 * onDestroyListener from their bean after super.onCreate. On destruction it unregisters the
 * receiver, calls the listener and reports its level and index to PopupActivityManager. Every
 * finish plays the scale and alpha exit animation, and resources are pinned to a font scale of 1.
 */
package com.brirevan.widget.phone.popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brirevan.widget.phone.R;
import com.brirevan.log.LogUtil;

import java.util.HashMap;

public class PopupBaseActivity extends Activity{
    /**
     * Extra data taken from the subclass's bean; subclasses pass it to the bean's callback in
     * onCreate and onBackPressed.
     */
    public HashMap map;
    /**
     * Evaluated per instance, so log tags carry the concrete subclass name, such as
     * CustomActivity13, not this base class.
     */
    public String TAG = getClass().getSimpleName();
    private Resources resources;
    public int mLevel;//当前弹框层级
    public int mCommandIndex;//activity对应的command下标
    /**
     * Held in a field so that onDestroy can unregister the same instance that initReceiver
     * registered.
     */
    private BroadcastReceiver receiver;
    public interface OnDestroyListener{
        void onDestroy(PopupBaseActivity activity);
    }

    /**
     * Set by subclasses to their bean's callback; onDestroy calls it before notifying the manager.
     */
    protected OnDestroyListener onDestroyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A missing extra gives level 0; this level is the threshold compared in
        // whenReceivedShutDown.
        mLevel = getIntent().getIntExtra("popupLevel", 0);
        initReceiver();
    }

    /**
     * 弹框类activity 具有 关闭接口，能响应 收到广播后，关闭自身
     */
    private void initReceiver() {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                /*
                   全杀广播：本身 弹框层级<=广播携带层级 时关闭
                   单杀广播：commandIndex 与自身一致时关闭
                 */
                String action = intent.getAction();
                // Each case acts only after the equals check on the action constant. A hash match
                // with a different string returns without doing anything, and so does any other
                // action.
                switch (action.hashCode()) {
                    case -227205397:
                        if (action.equals(PopupActivityManager.ACTION_FINISH_ALL)) {
                            //全杀
                            whenReceivedShutDown(intent);
                            return;
                        }
                        return;
                    case 1547096898:
                        if (action.equals(PopupActivityManager.ACTION_FINISH_SELF)) {
                            //按照对应commandIndex 下标进行区分
                            int receiveCmdIndex = intent.getIntExtra("commandIndex", -1);
                            LogUtil.i(TAG, "mCommandIndex = " + mCommandIndex + "  ,广播index = " + receiveCmdIndex);
                            // Only the popup whose index matches the broadcast closes; other
                            // popups registered for the same action ignore it.
                            if (mCommandIndex != receiveCmdIndex) {
                                return;
                            }
                            finish();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // The highest priority puts this receiver first when the broadcast is sent as an ordered
        // broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction(PopupActivityManager.ACTION_FINISH_ALL);
        intentFilter.addAction(PopupActivityManager.ACTION_FINISH_SELF);
        // Not exported: only this app's own close broadcasts reach the popup.
        registerReceiver(receiver,intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void whenReceivedShutDown(Intent intent) {
        // A finish-all broadcast without the extra counts as level 0.
        int targetLevel = intent.getIntExtra("popupLevel", 0);

        LogUtil.d(TAG, "接到自杀广播,自身level = "+ mLevel + " ,目标level = "+ targetLevel);

        // Example: a broadcast with level 2 closes popups at levels 0, 1 and 2 and leaves a
        // level-3 popup open.
        if(mLevel<=targetLevel){
            //本身 <= 接到指令的层级  才能响应 关闭
            finish();
        }
    }

    /**
     * 非正常关闭 调用方法 现定义为 finish
     *
     * @param s 非正常关闭时， 打印的log
     *
     */
    protected void wrongFinish(String s) {
        // Logged at warn level so abnormal closes stand out from normal ones; both paths end in
        // the animated finish below.
        LogUtil.w(TAG, s);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 主动触发dialog finish 时的入口
     * 子类activity 主动调用
     */
    protected void whenOnStop() {
        LogUtil.d(TAG, "onStop ... 直接 finish 自身");
        finish();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "onDestroy ...mLevel = "+ mLevel);
        super.onDestroy();
        // Unregistered after super.onDestroy, using the instance stored by initReceiver.
        unregisterReceiver(this.receiver);
        if (onDestroyListener != null) {
            onDestroyListener.onDestroy(this);
        }
        // Runs on every destroy, including the wrongFinish paths in subclasses where mCommandIndex
        // still holds the -1 read from the intent.
        PopupActivityManager.notifyDestroyed(mLevel,mCommandIndex);
    }

    @Override
    public Resources getResources() {
        /*
            修改字体倍率，让app 不会跟随设置变化
         */
        if (resources == null) {
            // Cached in the field, so the configuration is rewritten only on the first call and
            // later calls return the same object.
            resources = super.getResources();
            Configuration config = resources.getConfiguration();
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void finishSelf(boolean hideActivity) {
        if(hideActivity){
            LogUtil.w(TAG,"隐藏 弹框activity 的 contentView！！！--> INVISIBLE");
            // Only hides the content root; the activity is not finished here and stays until
            // something else closes it. With false, nothing happens.
            findViewById(android.R.id.content).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        LogUtil.v(TAG," -- 重写activity消失动画 -- ");
        // Called after super.finish so the transition applies to this closing, whether a
        // broadcast, wrongFinish or back handling triggered it.
        overridePendingTransition(R.anim.scale_alpha_to_enter, R.anim.scale_alpha_to_exit);
    }
}
