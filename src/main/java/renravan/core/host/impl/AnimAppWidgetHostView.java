/*
 * Hosts one app widget and steers the animated views inside it. updateAppWidget applies new
 * RemoteViews and then initAnimViews walks the view tree, refilling animViews and oldAnimViews.
 * setAnimWidgetActive, notifyWidgetStateChange, updateWidgetId and getDeepShortcutData all work on
 * those two lists. The first setAnimWidgetActive call with motion 0 that reaches at least one view
 * sets animInitDone; after that, children added to this view are put into the active state as they
 * arrive. The frozen flag, set through enableFrozen, suppresses updates, drawing and layout until
 * it is cleared.
 */
package renravan.core.host.impl;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.evmerel.widget.common.IVivoWidgetBase;
import com.evmerel.widget.common.util.VivoLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import galtafen.galtafen.vivo_if.galtafen.Georgia.BBKAnimWidgetBaseReflect;
import galtafen.galtafen.vivo_if.galtafen.WidgetComponentManager;

/**
 * Host view that drives animated child widgets of two kinds: views implementing IVivoWidgetBase,
 * called directly, and older views recognised by BBKAnimWidgetBaseReflect, called through reflection.
 * While frozen it skips drawing, layout requests and invalidation from descendants.
 */
public final class AnimAppWidgetHostView extends AppWidgetHostView {
    /**
     * Given to every interface view in initAnimViews and updateWidgetId.
     */
    public int widgetId;
    /**
     * Views found through BBKAnimWidgetBaseReflect; they are driven only by reflection.
     */
    public ArrayList<View> oldAnimViews = new ArrayList();
    /**
     * Set only in setAnimWidgetActive after a motion 0 call; once true, the hierarchy listener
     * activates new children.
     */
    public boolean animInitDone = false;
    /**
     * While true, draw, requestLayout, descendant invalidation and updateAppWidget do nothing.
     */
    public boolean frozen = false;
    /**
     * False only until the first updateAppWidget call, which it lets a null RemoteViews skip.
     */
    public boolean inited = false;
    /**
     * When set, the next null RemoteViews is swallowed and the flag is cleared.
     */
    public boolean providerChanged = false;
    public OnHierarchyChangeListener hierarchyChangeListener = new OnHierarchyChangeListener() {
        // Fires only for direct children of this view. It activates the child's whole subtree, but
        // does not add those views to animViews or oldAnimViews; only initAnimViews changes those
        // lists.
        public void onChildViewAdded(View parent, View child) {
            VivoLog.d("VivoAppWidgetHostView", "onChildViewAdded " + child + "; " + AnimAppWidgetHostView.this.animInitDone);
            if (AnimAppWidgetHostView.this.animInitDone) {
                AnimAppWidgetHostView.initChildAnimViews(AnimAppWidgetHostView.this, child);
            }

        }

        public void onChildViewRemoved(View parent, View child) {
        }
    };
    /**
     * Views implementing IVivoWidgetBase, refilled on each successful updateAppWidget.
     */
    public ArrayList<IVivoWidgetBase> animViews = new ArrayList();

    public AnimAppWidgetHostView(Context context, int widgetId) {
        super(context);
        // Lets child animations draw outside this view's bounds and padding.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setOnHierarchyChangeListener(this.hierarchyChangeListener);
        this.widgetId = widgetId;
    }

    /**
     * Visits children before the view itself and sends each animated view the same start as
     * setAnimWidgetActive(true, 0, -1): state 10 with motion 0 and direction -1, or onActive(view,
     * 0, -1) for reflected views.
     */
    private void setAnimViewsInit(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();

            for (int i = 0; i < count; ++i) {
                View child = viewGroup.getChildAt(i);
                this.setAnimViewsInit(child);
            }
        }

        if (view instanceof IVivoWidgetBase) {
            IVivoWidgetBase normalAnim = (IVivoWidgetBase) view;
            Bundle data = new Bundle();
            data.putInt("direction", -1);
            data.putInt("motion", 0);
            // state 10 marks the widget active, 11 inactive
            normalAnim.onWidgetStateChange(10, data);
        } else if (!BBKAnimWidgetBaseReflect.getInstance().isBBKAnimWidgetBase(view)) {
            return;
        } else {
            BBKAnimWidgetBaseReflect.getInstance().onActive(view, 0, -1);
        }

    }

    public static void initChildAnimViews(AnimAppWidgetHostView that, View view) {
        that.setAnimViewsInit(view);
    }

    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * While frozen, redraw requests from children stop here and do not reach the parent.
     */
    public void onDescendantInvalidated(View child, View target) {
        if (!this.frozen) {
            super.onDescendantInvalidated(child, target);
        }
    }

    /**
     * While frozen, layout requests are dropped. Unfreezing only invalidates, so a layout dropped
     * here is not replayed.
     */
    public void requestLayout() {
        if (!this.frozen) {
            super.requestLayout();
        }
    }

    public View getErrorView() {
        VivoLog.e("VivoAppWidgetHostView", "getErrorView " + this.getAppWidgetInfo());
        return super.getErrorView();
    }

    public View getDefaultView() {
        VivoLog.e("VivoAppWidgetHostView", "getDefaultView " + this.getAppWidgetInfo());
        return super.getDefaultView();
    }

    /**
     * A null RemoteViews is skipped on the very first call, and skipped once after a provider
     * change; any other null goes on to the platform. For example, the first call with null sets
     * inited and returns, while a second null with providerChanged false reaches
     * super.updateAppWidget(null). A frozen view drops the update entirely and does not store it
     * for later.
     */
    public void updateAppWidget(RemoteViews remoteViews) {
        Log.d("VivoAppWidgetHostView", "updateAppWidget, remoteViews " + remoteViews + ";frozen " + this.frozen + ";init " + this.inited + ";provided changed " + this.providerChanged);
        if (remoteViews == null) {
            if (!this.inited) {
                this.inited = true;
                return;
            }

            if (this.providerChanged) {
                this.providerChanged = false;
                return;
            }
        }

        // Marked as inited even when frozen, so a later null is no longer treated as the first
        // call.
        this.inited = true;
        if (!this.frozen) {
            try {
                super.updateAppWidget(remoteViews);
                // The view tree was just replaced, so both lists are rebuilt from it; an exception
                // from either step is logged and not rethrown.
                this.initAnimViews();
            } catch (Exception e) {
                VivoLog.e("VivoAppWidgetHostView", "updateAppWidget exception : " + e);
            }
        }
    }

    /**
     * Both lists are emptied first, so views from earlier RemoteViews never linger; only interface
     * views receive the widget id.
     */
    public final void initAnimViews() {
        this.animViews.clear();
        this.oldAnimViews.clear();
        findAnimViews(this, this.animViews, this.oldAnimViews);

        for (IVivoWidgetBase animView : this.animViews) {
            animView.updateWidgetId(this.widgetId);
        }

        VivoLog.d("VivoAppWidgetHostView", "initAnimViews: " + this.getAppWidgetInfo() + ";widgetId = " + this.getAppWidgetId() + ";anim view size " + this.animViews.size() + ";old anim view size " + this.oldAnimViews.size());
    }

    /**
     * Visits children before the parent. A view implementing IVivoWidgetBase is only added to the
     * first list, even if the reflection check would also match it.
     */
    public final void findAnimViews(View view, List<IVivoWidgetBase> vivoWidgetBases, List<View> views) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();

            for (int i = 0; i < count; ++i) {
                View child = viewGroup.getChildAt(i);
                this.findAnimViews(child, vivoWidgetBases, views);
            }
        }

        if (view instanceof IVivoWidgetBase) {
            vivoWidgetBases.add((IVivoWidgetBase) view);
        } else if (BBKAnimWidgetBaseReflect.getInstance().isBBKAnimWidgetBase(view)) {
            views.add(view);
        }

    }

    /**
     * Forwards the action and data to interface views only; views in oldAnimViews are not told.
     */
    public void notifyWidgetStateChange(int action, Bundle data) {
        if (this.animViews != null) {
            Iterator iterator = this.animViews.iterator();

            while (iterator.hasNext()) {
                IVivoWidgetBase animView = (IVivoWidgetBase) iterator.next();
                animView.onWidgetStateChange(action, data);
            }

        }
    }

    /**
     * The motion number is used for the log name, the keyguard check and the init marker. Active
     * views get state 10 and inactive views get 11, along with the motion and direction in a
     * bundle.
     */
    public void setAnimWidgetActive(boolean active, int motion, int direction) {
        StringBuilder builder = (new StringBuilder()).append("setAnimWidgetActive:").append(active).append(" ,motion=");
        String motionName;
        // The switch only builds a name for the log. Motion 5 and any unlisted value are logged as
        // the bare number.
        switch (motion) {
            case 0:
                motionName = "MOTION_INIT";
                break;
            case 1:
                motionName = "MOTION_SCREEN_UNLOCK";
                break;
            case 2:
                motionName = "MOTION_SCROLL_STOP";
                break;
            case 3:
                motionName = "MOTION_SORT_STOP";
                break;
            case 4:
                motionName = "MOTION_WINDOW_RESUME";
                break;
            case 5:
            default:
                motionName = "" + motion;
                break;
            case 6:
                motionName = "MOTION_SCROLL_START";
                break;
            case 7:
                motionName = "MOTION_SORT_START";
                break;
            case 8:
                motionName = "MOTION_WINDOW_PAUSE";
                break;
            case 9:
                motionName = "MOTION_SCREEN_LOCK";
        }

        VivoLog.d("VivoAppWidgetHostView", builder.append(motionName).append(" ,direction=").append(direction).append(" ,widget is ").append(this.getAppWidgetInfo()).toString());
        boolean allow = true;
        // The only refusal is active with motion 4 while the keyguard is locked; deactivating with
        // motion 4 is still allowed.
        if (active && motion != 0) {
            switch (motion) {
                case 4:
                    if (WidgetComponentManager.getInstance().keyguardManager.isKeyguardLocked()) {
                        VivoLog.i("VivoAppWidgetHostView", "motion_window_resume, keyGuard locked, disallow");
                        allow = false;
                    }
                default:
                    break;
            }
        }

        if (!allow) {
            VivoLog.d("VivoAppWidgetHostView", "disallow");
        } else if (this.animViews.size() <= 0 && this.oldAnimViews.size() <= 0) {
            VivoLog.d("VivoAppWidgetHostView", "setAnimWidgetActive anim size = 0, so return");
        } else {
            Iterator oldIterator = this.oldAnimViews.iterator();

            // The outer loop runs exactly once and ends at the break.
            while (true) {
                while (oldIterator.hasNext()) {
                    View oldAnimView = (View) oldIterator.next();
                    if (active) {
                        BBKAnimWidgetBaseReflect.getInstance().onActive(oldAnimView, motion, direction);
                    } else {
                        // Inactive calls pass only the motion to reflected views, not the
                        // direction; a missing method is logged once per view.
                        Method onInactive = BBKAnimWidgetBaseReflect.getInstance().onInactiveMethod;
                        if (onInactive == null) {
                            VivoLog.d("BBKAnimWidgetBaseReflect", "onInactive method not found");
                        } else {
                            try {
                                onInactive.invoke(oldAnimView, motion);
                            } catch (Exception e) {
                                VivoLog.d("BBKAnimWidgetBaseReflect", "onInactive error, " + oldAnimView, e);
                            }
                        }
                    }

                }

                Bundle data = new Bundle();
                data.putInt("direction", direction);
                data.putInt("motion", motion);
                Iterator iterator = this.animViews.iterator();

                while (iterator.hasNext()) {
                    IVivoWidgetBase animView = (IVivoWidgetBase) iterator.next();
                    animView.onWidgetStateChange(active ? 10 : 11, data);
                }

                // Setting this marker lets the hierarchy listener activate children added from now
                // on.
                if (motion == 0) {
                    this.animInitDone = true;
                }
                break;
            }

        }
    }

    /**
     * Invalidates only on the change from frozen to unfrozen. For example, frozen true with enable
     * false sets changed and redraws, while enable false when already unfrozen does nothing.
     */
    public void enableFrozen(boolean enable) {
        VivoLog.d("VivoAppWidgetHostView", "enableFrozen " + enable + ";old frozen state " + this.frozen);
        boolean changed = enable != this.frozen;
        this.frozen = enable;
        if (!this.frozen && changed) {
            this.invalidate();
        }

    }

    /**
     * Takes the new widget id and hands it to every interface view; extras are not used.
     */
    public void updateWidgetId(int widgetId, Bundle extras) {
        this.widgetId = widgetId;
        for (IVivoWidgetBase animView : this.animViews) {
            animView.updateWidgetId(widgetId);
        }
    }

    /**
     * Empty override without super, so window focus changes are not passed down to the children.
     */
    public void dispatchWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Logs every draw call; while frozen, nothing is drawn.
     */
    public void draw(Canvas canvas) {
        VivoLog.d("VivoAppWidgetHostView", "frozen draw:  " + this.frozen);
        if (!this.frozen) {
            super.draw(canvas);
        }

    }

    /**
     * Collects strings from interface views first, then from reflected views, and skips nulls. The
     * result is never null and is empty when no view supplies data.
     */
    public List<String> getDeepShortcutData() {
        ArrayList<String> list = new ArrayList<>();
        VivoLog.d("VivoAppWidgetHostView", "getDeepShortcutData mAnimViews " + (this.animViews == null ? 0 : this.animViews.size()) + ";mOldAnimWidgets " + this.oldAnimViews.size());
        String data;
        Iterator iterator;
        if (this.animViews != null) {
            iterator = this.animViews.iterator();

            while (iterator.hasNext()) {
                IVivoWidgetBase animView = (IVivoWidgetBase) iterator.next();
                data = animView.getWidgetDeepShortcutsData();
                if (data != null) {
                    list.add(data);
                }
            }
        }

        if (this.oldAnimViews != null) {
            iterator = this.oldAnimViews.iterator();

            while (iterator.hasNext()) {
                View oldAnimView = (View) iterator.next();
                // If the reflected method was not found, each old view only logs and adds nothing.
                Method method = BBKAnimWidgetBaseReflect.getInstance().deepShortcutsDataMethod;
                String oldData = null;
                if (method == null) {
                    VivoLog.d("BBKAnimWidgetBaseReflect", "getWidgetDeepShortcutsData method not found");
                } else {
                    try {
                        oldData = (String) method.invoke(oldAnimView);
                    } catch (Exception e) {
                        VivoLog.d("BBKAnimWidgetBaseReflect", "getWidgetDeepShortcutsData error, " + oldAnimView, e);
                    }
                }
                if (oldData != null) {
                    list.add(oldData);
                }
            }
        }

        return list;
    }
}
