/*
 * Runs popup activities one at a time through static state. show files each popup's info and
 * activity class under a new commandIndex and queues it, and checkIfContinueToPop starts at most
 * one activity. The gate reopens when notifyDestroyed reports the showing popup gone, or when
 * notifyDialogDismissed reports an ordinary dialog closed. Callers set dialogHasPoppedUp and
 * dialogBean themselves. finishAll and finishSelf only send broadcasts carrying a level or an
 * index.
 */
package com.brirevan.widget.phone.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.popup.bean.DialogHostBean;

import java.util.LinkedList;

/**
 * 弹框activity 管理：每个弹框的数据按 commandIndex 登记，弹框依次弹出，同一时间只显示一个。
 * 有 dialog 或弹框正在显示、或应用不在前台时，新弹框排队等待，在它们消失后（或页面 onResume 时）继续弹出。
 */
public class PopupActivityManager {

    private static final String TAG = "PopupActivityManager";

    public static final String ACTION_FINISH_ALL = "com.brirevan.widget.phone.popup.PopupActivityManager.activity.finish.all";

    public static final String ACTION_FINISH_SELF = "com.brirevan.widget.phone.popup.PopupActivityManager.activity.finish.self";

    // application context，第一次弹框时赋值
    public static Context context;

    // 非弹框activity 上的 dialog 是否正在显示；为 true 时弹框等待
    public static boolean dialogHasPoppedUp = false;

    // 最近一次显示的 dialog
    public static DialogHostBean dialogBean;

    // commandIndex -> 弹框数据
    private static final SparseArray<BasePopupActivityInfo> infos = new SparseArray<>();

    // commandIndex -> 弹框activity
    private static final SparseArray<Class<? extends PopupBaseActivity>> activities = new SparseArray<>();

    // 等待弹出的 commandIndex
    private static final LinkedList<Integer> queue = new LinkedList<>();

    /**
     * Grows by one on each show and is never reused, so a commandIndex names a single popup for
     * the life of the process.
     */
    private static int nextCommandIndex = 0;

    // 正在显示的弹框的 commandIndex，-1 表示没有
    private static int showingCommandIndex = -1;

    /**
     * 弹出弹框activity，需要等待时先排队
     *
     * @param ctx           context
     * @param activityClass 弹框activity
     * @param info          弹框数据，弹框activity 用 getInfo(commandIndex) 取得
     * @return 该弹框的 commandIndex
     */
    public static int show(Context ctx, Class<? extends PopupBaseActivity> activityClass, BasePopupActivityInfo info) {
        // The application context lets later checks and broadcasts run after the calling page is
        // gone.
        context = ctx.getApplicationContext();
        int commandIndex = nextCommandIndex++;
        infos.put(commandIndex, info);
        activities.put(commandIndex, activityClass);
        queue.add(commandIndex);
        LogUtil.d(TAG, "show --> commandIndex = " + commandIndex + " ,info = " + info);
        checkIfContinueToPop();
        return commandIndex;
    }

    public static BasePopupActivityInfo getInfo(int commandIndex) {
        return infos.get(commandIndex);
    }

    /**
     * 没有 dialog、没有弹框在显示、应用在前台时，弹出队列中的下一个弹框（跳过 abandonNext 的）
     */
    public static void checkIfContinueToPop() {
        // Only one popup shows at a time. While an index is showing or a dialog is up, the queue
        // waits for notifyDestroyed or notifyDialogDismissed to call this again.
        if (queue.isEmpty() || showingCommandIndex != -1 || dialogHasPoppedUp) {
            LogUtil.d(TAG, "checkIfContinueToPop --> 等待, queue = " + queue.size() + " ,showing = "
                    + showingCommandIndex + " ,dialogHasPoppedUp = " + dialogHasPoppedUp);
            return;
        }
        // Needs the context stored by an earlier show. The queued indices stay in place, so a
        // later call can still pop them.
        if (!AppRunningStatusUtils.isAppRunningInForeground(context, context.getPackageName())) {
            LogUtil.w(TAG, "应用不在前台，弹框等待！");
            return;
        }
        while (!queue.isEmpty()) {
            int commandIndex = queue.poll();
            BasePopupActivityInfo info = infos.get(commandIndex);
            // Entries flagged abandonNext are dropped along with their data, and the loop tries
            // the next one: with queue 3,4 and 3 abandoned, 4 is started.
            if (info.isAbandonNext()) {
                LogUtil.w(TAG, "取消弹框 commandIndex = " + commandIndex);
                infos.remove(commandIndex);
                activities.remove(commandIndex);
                continue;
            }
            // Set before startActivity, so any call that arrives before this activity is destroyed
            // waits.
            showingCommandIndex = commandIndex;
            Intent intent = new Intent(context, activities.get(commandIndex));
            intent.putExtra("commandIndex", commandIndex);
            intent.putExtra("popupLevel", info.getPopupLevel());
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LogUtil.i(TAG, "弹出 commandIndex = " + commandIndex);
            context.startActivity(intent);
            return;
        }
    }

    /**
     * 弹框activity 销毁：移除它的数据，继续弹出下一个
     */
    public static void notifyDestroyed(int popupLevel, int commandIndex) {
        LogUtil.d(TAG, "notifyDestroyed --> popupLevel = " + popupLevel + " ,commandIndex = " + commandIndex);
        // Data is removed even for a popup that was not the one showing; the showing slot is freed
        // only when the index matches.
        infos.remove(commandIndex);
        activities.remove(commandIndex);
        if (showingCommandIndex == commandIndex) {
            showingCommandIndex = -1;
        }
        checkIfContinueToPop();
    }

    /**
     * dialog 消失：清除标志，继续弹出等待中的弹框
     */
    public static void notifyDialogDismissed() {
        LogUtil.d(TAG, "notifyDialogDismissed --> " + dialogBean);
        dialogHasPoppedUp = false;
        dialogBean = null;
        checkIfContinueToPop();
    }

    /**
     * 页面销毁时调用：该页面上的 dialog 随页面一起消失
     */
    public static void checkDismiss(Activity activity) {
        // The host is compared with the activity's toString, so dialogBean's host must have been
        // recorded the same way.
        if (dialogBean != null && activity.toString().equals(dialogBean.getHost())) {
            LogUtil.w(TAG, "页面销毁，移除其上的 dialog: " + dialogBean);
            notifyDialogDismissed();
        }
    }

    /**
     * 关闭层级 <= popupLevel 的全部弹框
     */
    public static void finishAll(int popupLevel) {
        sendFinish(ACTION_FINISH_ALL, "popupLevel", popupLevel);
    }

    /**
     * 关闭 commandIndex 对应的弹框
     */
    public static void finishSelf(int commandIndex) {
        sendFinish(ACTION_FINISH_SELF, "commandIndex", commandIndex);
    }

    private static void sendFinish(String action, String extraKey, int extraValue) {
        if (context == null) {
            LogUtil.w(TAG, "还没有弹过框，无需关闭");
            return;
        }
        // Only the action and one int extra are sent.
        context.sendBroadcast(new Intent(action).putExtra(extraKey, extraValue));
    }
}
