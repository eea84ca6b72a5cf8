/*
 * Home screen activity whose bottom CheckableGroup switches tab fragments inside R.id.fl_content.
 * A tab tap maps the item id to a tag, and switchFragment shows the target and hides the current
 * fragment in one transaction. Fragments are looked up through getFragmentByTag and
 * getCachedFragment: the FragmentManager is checked first, then the FragmentCache singleton, and a
 * new HomeTabFragment is created if neither has one. currentFragmentTag is the shared state; it is
 * saved and restored across recreation, and onNewIntent can change it through the ARG_FRAGMENT_TAG
 * extra. On first window focus, delayed Rx chains prebuild the more and circle or message pages,
 * then add the circle fragment hidden.
 */
package com.brirevan.originwidget.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brirevan.common.base.BaseFragmentActivity;
import com.brirevan.common.base.Computor;
import com.brirevan.common.base.HomeBaseFragment;
import com.brirevan.common.base.ViewCacheManager;
import com.brirevan.common.funsupport.functionapp.AppFunSupportUtil;
import com.brirevan.common.util.RxLifeManager;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.manager.FragmentCache;
import com.brirevan.originwidget.manager.launcher.LauncherTaskManager;
import com.brirevan.originwidget.R;
import com.brirevan.originwidget.ui.fragment.HomeTabFragment;
import com.brirevan.originwidget.ui.widget.CheckableGroup;
import com.brirevan.originwidget.ui.widget.RadioLinearLayout;
import com.brirevan.widget.phone.popup.PopupActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class XtcHomeActivity extends BaseFragmentActivity {

    /**
     * Same key serves as the intent extra read in onNewIntent and as the saved-state key written
     * in onSaveInstanceState and read in initView.
     */
    public static final String ARG_FRAGMENT_TAG = "XtcHomeActivity.framgnet.tag";
    private static final String TAG = "XtcHomeActivity";
    private static final String SKIN_PLUGIN_PKG = "com.brirevan.watch";
    private static final String APK = ".apk";
    /**
     * Static handle to the live instance: set in onCreate and cleared at the start of onDestroy,
     * so it is null whenever no instance is between those calls.
     */
    public static Activity homeActivity;
    /**
     * Process-wide cache that getCachedFragment keeps in step with the FragmentManager; it can
     * hold fragments built for an earlier instance of this activity.
     */
    private FragmentCache loadManager;
    /**
     * Tag of the fragment now shown; null until the first successful switch or a restore, and
     * switchFragment skips any switch to a tag equal to it.
     */
    private String currentFragmentTag;
    private CheckableGroup checkableGroup;
    private RadioLinearLayout thirdFragmentIconLayout;
    private RadioLinearLayout weichatRadioLinearLayout;
    private String currentRadioTag;
    private Context mContext;
    /**
     * Home页面是否第一次焦点改变
     */
    private boolean hasInit = false;
    /**
     * 朋友圈页面
     */
    private HomeBaseFragment circleFragment;
    /**
     * Chosen in initValue; it decides whether the ctv_find_message_fragment tab maps to the
     * "circle" or the "message" page everywhere below.
     */
    private boolean isSupportCirclePage = true;

    /**
     * Must run before initView and any switch, because getCachedFragment dereferences loadManager
     * and the tab mappings read isSupportCirclePage.
     */
    private void initValue() {
        loadManager = FragmentCache.getInstance();
        isSupportCirclePage = AppFunSupportUtil.isSupportCirclePage();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Computor.compute("XtcHomeActivity.onCreate", false);
        // Empties the cache that the init*PageFragment methods fill with putView, before this
        // instance builds anything.
        ViewCacheManager.getInstance().removeAll();
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_xtc_home);
        homeActivity = this;
        Computor.compute("XtcHomeActivity.onCreate1");
        initValue();
        initView(savedInstanceState);
        initData();
        Computor.compute("XtcHomeActivity.onCreate", true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_FRAGMENT_TAG, currentFragmentTag);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG,"onNewIntent");
        // Replaces the stored intent so the getIntent() call below reads the new extras rather
        // than the launching intent.
        setIntent(intent);
        if (intent != null) {
            String goFragmentTag = getIntent().getStringExtra(ARG_FRAGMENT_TAG);
            LogUtil.d(TAG,"onNewIntent goFragmentTag:" + goFragmentTag);
            if (TextUtils.isEmpty(goFragmentTag)) {
                return;
            }
            // Unknown or empty tags fall back to the wechat tab, and "location_bd" or similar map
            // to ctv_location. If setCheckedItemID fires checkedChangeListener, that switch runs
            // first, and the explicit switchFragment below then returns early when the tags
            // already match.
            int navigationIdByTag = getNavigationIdByTag(goFragmentTag);
            checkableGroup.setCheckedItemID(navigationIdByTag);
            switchFragment(goFragmentTag);
        }
    }

    @Override
    public void onAttachedToWindow() {
        Computor.compute("XtcHomeActivity.onAttachedToWindow");
        super.onAttachedToWindow();
        LogUtil.i("onAttachedToWindow");

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i("onWindowFocusChanged：" + hasFocus);

        // hasInit makes the preload and launcher tasks run once per activity instance, on the
        // first focus gain only; later focus changes do nothing here.
        if (hasFocus && !hasInit) {
            Computor.compute("XtcHomeActivity.onWindowFocusChanged");
            // 首次获得焦点进行预加载
            hasInit = true;
            // Preloading is deferred until the window has focus so that building the extra pages
            // does not compete with the first frame.
            delayPreLoadFragment();

            new LauncherTaskManager(this).startLauncherTasks();

        }
    }

    /**
     * 预加载fragment,最好延时执行。
     */
    private void delayPreLoadFragment() {
        // 延时进行
        Observable.timer(1_000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifeManager.getInstance().<Long>bindLifeEvent(TAG, "on_destroy"))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        preLoadFragment();
                    }
                });
    }
    /**
     * 预加载
     * <p>在空闲时,预先加载后面的Fragment</p>
     * <p>注意,预加载时不应该显示Fragment，应该先加载到FragmentManager然后立即隐藏，在真正使用时直接显示即可。</p>
     *
     */
    private void preLoadFragment() {
        // The argument to just is evaluated right away on the thread running this method, which is
        // the main thread from the timer chain. So initFragments builds its views there, and
        // subscribeOn(io) plus the one-second delay only affect when the result string is emitted.
        Observable.just(initFragments())
                .subscribeOn(Schedulers.io())
                .delay(1_000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifeManager.getInstance().<String>bindLifeEvent(TAG, "on_destroy"))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        preAddCircleFragment();
                    }
                });

    }

    /**
     * 预先将朋友圈页面添加到FragmentManager并隐藏
     */
    private void preAddCircleFragment() {
        // The circle fragment is added and immediately hidden, so its getActivity() becomes this
        // activity. A later switchFragment("circle") then takes the show branch instead of adding
        // it again.
        if (isSupportCirclePage) {
            try {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // The delayed callback can fire after the activity's manager has been destroyed;
                // beginning a transaction then would throw, so it returns early.
                if (supportFragmentManager.isDestroyed()) {
                    LogUtil.i(TAG, "FragmentManager isDestroyed");
                    return;
                }
                HomeBaseFragment circlePageFragment = getFragmentByTag("circle");
                // The fragment is already added if the user opened the circle tab before this
                // callback ran, and a second add would fail.
                if(circlePageFragment == null || circlePageFragment.isAdded()){
                    LogUtil.i(TAG, "circlePageFragment is null or isAdded");
                    return;
                }
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.fl_content, circlePageFragment, "circle");
                transaction.hide(circlePageFragment);
                // commitAllowingStateLoss tolerates running after onSaveInstanceState from the
                // delayed callback. Executing pending transactions right away makes isAdded true
                // before any tab switch reads it.
                transaction.commitAllowingStateLoss();
                supportFragmentManager.executePendingTransactions();
            } catch (Exception e) {
                LogUtil.i(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "XtcHomeActivity onResume start");
        PopupActivityManager.checkIfContinueToPop();
        LogUtil.d(TAG, "XtcHomeActivity onResume end");
    }

    @Override
    protected void releaseDialogs() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
    }

    @Override
    public void onBackPressed() {
        LogUtil.d("onBackPressed");
        // Back does not finish the home screen; the whole task goes to the background and this
        // instance keeps its state.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        LogUtil.i("onDestroy");
        homeActivity = null;
        super.onDestroy();
        unregisterSystemReceiver();
        // Cancels both preload subscriptions registered under TAG and "on_destroy", whether or not
        // they have fired.
        RxLifeManager.getInstance().cancelSubscribe(TAG, "on_destroy");
        LogUtil.flush();
    }

    private void initView(Bundle savedInstanceState) {
        Computor.compute("XtcHomeActivity.initView", false);
        thirdFragmentIconLayout = findViewById(R.id.ctv_find_message_fragment);

        checkableGroup = findViewById(R.id.cg_nav);
        weichatRadioLinearLayout = findViewById(R.id.ctv_weichat);
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getString(ARG_FRAGMENT_TAG);
            LogUtil.d(TAG,"initView savedInstanceState: currentFragmentTag:" + currentFragmentTag);
            // The checked item is set before the listener is attached at the next step, so
            // restoring the tab does not trigger switchFragment. currentFragmentTag already holds
            // the restored tag, which makes a later switch to the same tag a no-op.
            int navigationIdByTag = getNavigationIdByTag(currentFragmentTag);
            checkableGroup.setCheckedItemID(navigationIdByTag);
        }

        checkableGroup.setOnCheckedChangeListener(checkedChangeListener);
        // Every item click, including a tap on the already checked tab, is forwarded as a tag to
        // the fragment named by currentFragmentTag. That fragment receives the tag of whichever
        // tab was tapped.
        checkableGroup.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String navigationTag = getNavigationTagById(v.getId());
                HomeBaseFragment fragment = getFragmentByTag(currentFragmentTag);
                if (fragment != null) {
                    fragment.onClickNavigation(navigationTag);
                }
            }
        });
        Computor.compute("XtcHomeActivity.initView", true);
    }

    /**
     * Maps a checked tab id to a fragment tag and switches. Ids outside the four tabs are only
     * logged, and currentFragmentTag stays as it was.
     */
    private CheckableGroup.OnCheckedChangeListener checkedChangeListener = new CheckableGroup.OnCheckedChangeListener() {
        @Override
        public synchronized void onCheckedChanged(Checkable checkable, int checkedItemID) {
            switch (checkedItemID) {
                case R.id.ctv_location:
                    switchFragment("location");
                    break;
                case R.id.ctv_weichat:
                    LogUtil.i("click fragment item：wechat");
                    switchFragment("wechat");
                    break;
                case R.id.ctv_find_message_fragment:
                    LogUtil.i("click fragment item：circle");
                    if (isSupportCirclePage) {
                        // After a successful switch currentFragmentTag is "circle", so the circle
                        // fragment itself receives onClickNavigation("circle"). If the switch
                        // failed, the fragment that is still current receives it.
                        switchFragment("circle");
                        HomeBaseFragment fragment = getFragmentByTag(currentFragmentTag);
                        if (fragment != null) {
                            fragment.onClickNavigation(getNavigationTagById(checkedItemID));
                        }
                    }else{
                        switchFragment("message");
                    }
                    break;
                case R.id.ctv_more:
                    LogUtil.i("click fragment item：more");
                    switchFragment("more");
                    break;
                default:
                    LogUtil.w("click fragment item：unknown");
                    break;

            }
        }
    };

    private void initData() {
        Computor.compute("XtcHomeActivity.initData", false);
        registerSystemReceiver();
        Computor.compute("XtcHomeActivity.initData", true);
    }

    /**
     * 根据tag获取底部tab选择的id
     */
    private int getNavigationIdByTag(String goFragmentTag) {
        if (TextUtils.isEmpty(goFragmentTag)) {
            return R.id.ctv_weichat;
        }
        switch (goFragmentTag) {
            case "location_bd":
            case "location_gd":
            case "location_gg":
            case "location":
                return R.id.ctv_location;
            case "message":
            case "circle":
                return R.id.ctv_find_message_fragment;
            case "more":
                return R.id.ctv_more;
            case "wechat":
                return R.id.ctv_weichat;
        }
        return R.id.ctv_weichat;
    }

    /**
     * 根据底部tab选择的id获取tag
     * @param id 底部按钮id
     * @return  tab选择按钮对应的tag
     */
    private String getNavigationTagById(int id) {
        switch (id) {
            case R.id.ctv_location:
                return "location";
            case R.id.ctv_find_message_fragment:
                if (isSupportCirclePage) {
                    return "circle";
                } else {
                    return "message";
                }
            case R.id.ctv_more:
                return "more";
            case R.id.ctv_weichat:
                return "wechat";
        }
        return "wechat";
    }

    private void registerSystemReceiver() {

    }

    private void unregisterSystemReceiver() {

    }

    /**
     * 获取Fragment，优先从FragmentManager中获取，如果FragmentManager中没有，
     * 则从FragmentCache中获取
     * @param fragmentTag 需要获取的Fragment
     * @return 获取后的Fragment 并统一管理
     */
    private synchronized HomeBaseFragment getFragmentByTag(String fragmentTag) {
        // A null tag is expected here: switchFragment calls this with currentFragmentTag before
        // any tab has been shown.
        if (TextUtils.isEmpty(fragmentTag)) {
            LogUtil.w("fragmentTag is null");
            return null;
        }
        LogUtil.d("getFragmentByTag " + fragmentTag);
        HomeBaseFragment baseFragment = getCachedFragment(fragmentTag);
        // A new fragment is created only when neither the FragmentManager nor the cache holds one,
        // and only for the five tab tags; any other tag gives null. The result is then stored in
        // the cache under that tag.
        if (baseFragment == null) {
            switch (fragmentTag) {
                case "wechat":
                case "location":
                case "circle":
                case "message":
                case "more":
                    baseFragment = HomeTabFragment.newInstance(fragmentTag);
                    break;
                default:
                    LogUtil.w("unknown fragmentTag");
                    break;
            }
            loadManager.putFragment(fragmentTag, baseFragment);
        }

        return baseFragment;
    }

    /**
     * 从管理的Fragment和FragmentManager获取fragment对象并统一管理
     *
     * @param fragmentTag 需要获取的Fragment
     * @return 返回的Fragment为空，说明此时的fragment没正常缓存
     */
    private synchronized HomeBaseFragment getCachedFragment(String fragmentTag) {
        // The FragmentManager copy wins whenever one exists. No cached entry: the manager's copy
        // is stored and returned. Same object in both: it is returned unchanged. Different
        // objects: the cache is overwritten with the manager's copy and an error is logged. With
        // no manager copy, the cached value, possibly null, is returned unchanged.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        HomeBaseFragment baseFragment = null;
        if (supportFragmentManager != null) {
            baseFragment = (HomeBaseFragment) supportFragmentManager.findFragmentByTag(fragmentTag);
        } else {
            LogUtil.w("getSupportFragmentManager is null");
        }
        HomeBaseFragment cachedFragment = loadManager.getFragment(fragmentTag);
        if (baseFragment != null) {
            if (cachedFragment == null) {
                LogUtil.d("load from  SupportFragmentManager = " + baseFragment);
                loadManager.putFragment(fragmentTag, baseFragment);
                cachedFragment = baseFragment;
            } else if (baseFragment == cachedFragment) {
                cachedFragment = baseFragment;
            } else {
                loadManager.putFragment(fragmentTag, baseFragment);
                cachedFragment = baseFragment;
                LogUtil.e(TAG, " fragment cache error.");
            }
        } else {
            LogUtil.d("load from  loadManager = " + cachedFragment);
        }
        return cachedFragment;
    }

    /**
     * 切换Fragment
     *
     * @param targetFragmentTag 即将要切换的Fragment
     */
    private synchronized void switchFragment(String targetFragmentTag) {
        LogUtil.i("switchFragment from：" + this.currentFragmentTag + "   to   " + targetFragmentTag);

        if ((!TextUtils.isEmpty(targetFragmentTag)) && !targetFragmentTag.equals(this.currentFragmentTag)) {
            HomeBaseFragment currentFragment = getFragmentByTag(this.currentFragmentTag);
            HomeBaseFragment targetFragment = getFragmentByTag(targetFragmentTag);
            try {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The transaction is begun but never committed on this path, so nothing changes
                // and currentFragmentTag keeps its old value.
                if (targetFragment == null) {
                    // 这种情况几乎不会出现，请注意
                    LogUtil.e("get fragment " + targetFragmentTag + " returned null");
                    return;
                }
                FragmentActivity activity = targetFragment.getActivity();

                // 如果当前Fragment所在的Activity不等于页面所在的Activity，需要add
                if (activity == null || this != activity) {
                    LogUtil.i("add fragment：" + targetFragmentTag);
                    // remove is queued ahead of add in the same transaction, so an already added
                    // fragment is re-added to fl_content rather than added twice.
                    if (targetFragment.isAdded()) {
                        LogUtil.w(TAG, "remove first : " + targetFragment);
                        transaction.remove(targetFragment);
                    }
                    transaction.add(R.id.fl_content, targetFragment, targetFragmentTag);
                } else{
                    LogUtil.i(TAG, "show fragment：" + targetFragmentTag + " " + targetFragment);
                    transaction.show(targetFragment);
                }

                // 隐藏当前的Fragment
                if (currentFragment != null && !TextUtils.equals(this.currentFragmentTag, targetFragmentTag)) {
                    LogUtil.i(TAG, "hide fragment：" + this.currentFragmentTag + " " + currentFragment);
                    transaction.hide(currentFragment);
                }
                // The tag is updated before the commit, so an exception from commit or
                // executePendingTransactions is caught and leaves currentFragmentTag pointing at
                // the target.
                this.currentFragmentTag = targetFragmentTag;
                transaction.commitAllowingStateLoss();
                // Executing immediately ensures that isAdded and getActivity reflect this switch
                // before the next tab tap or preload callback inspects them.
                supportFragmentManager.executePendingTransactions();
            } catch (Exception e) {
                LogUtil.e("fragment switch fail, " + e.getMessage());
            }
            LogUtil.i(TAG, "currentFragmentTag：" + this.currentFragmentTag);
        } else {
            LogUtil.i("switchFragment 无需切换fragment");
        }
    }


    /**
     * Always prebuilds the more page, plus exactly one of the circle or message pages following
     * isSupportCirclePage. The returned string only gives Observable.just a value to emit.
     */
    private String initFragments() {
        initMorePageFragment();
        if (isSupportCirclePage) {
            initCirclePageFragment();
        } else {
            initMessagePageFragment();
        }
        return "initFragments finish";
    }

    /**
     * The view is built by hand, with onAttach, createView and bindView and no FragmentManager
     * involved, then stored under "more" in ViewCacheManager. It is skipped when either fragment
     * store already holds the page.
     */
    private void initMorePageFragment() {
        Computor.compute("XtcHomeActivity.initMorePageFragment",false);


        if (getCachedFragment("more") != null) {
            LogUtil.d(TAG, "MorePage is exist");
            return;
        }
        // The cache check just above returned null, and "more" is one of the five tags that always
        // create a fragment, so this value is non-null.
        HomeBaseFragment fragmentByTag = getFragmentByTag("more");
        fragmentByTag.onAttach(this);
        View savedView = fragmentByTag.createView(this, null, null);
        fragmentByTag.bindView(savedView);
        ViewCacheManager.getInstance().putView("more", savedView);

        Computor.compute("XtcHomeActivity.initMorePageFragment",true);
    }
    
    private void initCirclePageFragment() {
        Computor.compute("XtcHomeActivity.initCirclePageFragment",false);

        if (getCachedFragment("circle") != null) {
            LogUtil.d(TAG, "CirclePage is exist");
            return;
        }
        // Unlike the more and message paths, this one guards against null before building the
        // view.
        HomeBaseFragment cFragment = getFragmentByTag("circle");
        if (cFragment != null) {
            cFragment.onAttach(this);
            View savedMsgView = cFragment.createView(this, null, null);
            cFragment.bindView(savedMsgView);
            ViewCacheManager.getInstance().putView("circle", savedMsgView);
        }
        Computor.compute("XtcHomeActivity.initCirclePageFragment",true);
    }

    private void initMessagePageFragment() {
        Computor.compute("XtcHomeActivity.initMessagePageFragment",false);
        if (getCachedFragment("message") != null) {
            LogUtil.d(TAG, "MsssagePage is exist");
            return;
        }
        // Built the same way as the more page, but only when circle support is off, so at most one
        // of "circle" and "message" gets a prebuilt view.
        HomeBaseFragment msgFragment = getFragmentByTag("message");
        msgFragment.onAttach(this);
        View savedMsgView = msgFragment.createView(this, null, null);
        msgFragment.bindView(savedMsgView);
        ViewCacheManager.getInstance().putView("message", savedMsgView);
        Computor.compute("XtcHomeActivity.initMessagePageFragment",true);
    }

    /** 获取已加载的Fragment
     * @return 所有加载的Fragment
     */
    private List<HomeBaseFragment> getLoadFragment() {
        List<HomeBaseFragment> fragmentList = new ArrayList<>();
        HomeBaseFragment fragment = getCachedFragment("wechat");
        if (fragment != null) {
            fragmentList.add(fragment);
        }
        fragment = getCachedFragment("location_bd");
        if (fragment != null) {
            fragmentList.add(fragment);
        }
        fragment = getCachedFragment("location_gd");
        if (fragment != null) {
            fragmentList.add(fragment);
        }
        fragment = getCachedFragment("location_gg");
        if (fragment != null) {
            fragmentList.add(fragment);
        }
        if (isSupportCirclePage) {
            fragment = getCachedFragment("circle");
            if (fragment != null) {
                fragmentList.add(fragment);
            }
        }else{
            fragment = getCachedFragment("message");
            if (fragment != null) {
                fragmentList.add(fragment);
            }
        }
        fragment = getCachedFragment("more");
        if (fragment != null) {
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

}
