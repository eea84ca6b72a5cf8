/*
 * Loads watch data and the watch count from an external content provider on io threads and reports
 * them to a WatchDataListener, falling back to and refreshing a file-backed WidgetDataCache. The
 * data path queries the provider, parses rows into WatchInfo, and sends an early result when no
 * cache exists yet. It then moves per-watch refresh times forward, fetches avatars with Glide,
 * caches the list and delivers it. refreshLocationIfNeeded checks each cached watch's last refresh
 * time against the configured rate. setListener must be called before any load, since the listener
 * is used without a null check.
 */
package com.brirevan.originwidget.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.brirevan.common.util.PackageUtils;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.callback.WatchDataListener;
import com.brirevan.originwidget.manager.WatchStateManager;
import com.brirevan.originwidget.util.BitmapUtil;
import com.brirevan.common.util.FileUtil;
import com.brirevan.originwidget.util.JsonUtil;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.bean.FileCache;
import com.brirevan.originwidget.bean.RefreshConfig;
import com.brirevan.originwidget.bean.TableReader;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.bean.WatchInfoTableReader;
import com.brirevan.originwidget.bean.WidgetDataCache;
import com.brirevan.originwidget.state.CommonViewState;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * description：数据提供类-APP端
 */

public class AppDataProvider implements DataProvider {

    private static final String TAG = TagUtil.getTag("AppDataProvider");

    /**
     * Default for appVersionCode, and the byte written as a cached count of zero.
     */
    public static final int CODE_NONE = 0;
    public static final int CODE_INVALID = -1;

    private Context context;
    private WidgetDataCache widgetCache;
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile AppDataProvider instance;
    private WatchDataListener listener;
    /**
     * Stays 0 when the package lookup fails, which sends every version check down its below-87100
     * branch.
     */
    private int appVersionCode = CODE_NONE;

    /**
     * The reader asks this factory for a fresh WatchInfo for each cursor row.
     */
    private TableReader<WatchInfo> watchInfoReader = new WatchInfoTableReader(new TableReader.Factory<WatchInfo>() {
        @Override
        public WatchInfo build() {
            return createWatchInfo();
        }

        protected WatchInfo createWatchInfo() {
            return new WatchInfo();
        }
    });

    public static AppDataProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataProvider.class) {
                // Only the context from the first successful call is kept; contexts passed on
                // later calls are ignored.
                if (instance == null) {
                    instance = new AppDataProvider(context);
                }
            }
        }
        return instance;
    }

    private AppDataProvider(Context context) {
        this.context = context;
        widgetCache = new WidgetDataCache(context, new FileCache(context));
        try {
            appVersionCode = PackageUtils.getAppVersionCode(context, PackageUtils.getXTCPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void setListener(WatchDataListener listener) {
        this.listener = listener;
    }

    /**
     * Overrides the version found in the constructor. This changes both the retCode handling in
     * parseWatchInfos and the bulk-or-per-watch choice in refreshLocationIfNeeded.
     */
    public void setAppVersionCode(int versionCode) {
        this.appVersionCode = versionCode;
    }

    @Override
    public void getWatchCount() {
        LogUtil.d(TAG, "getWatchCount...");
        loadWatchCount();
    }

    @Override
    public void getWatchData() {
        LogUtil.d(TAG, "getWatchData...");
        loadWatchData();
    }

    private void loadWatchData() {
        LogUtil.d(TAG, "getWatchDataAsync...");
        final Uri baseUri = Uri.parse("content://com.brirevan.data/all");
        // The order of the steps matters. notifyFirstLoadIfNeeded must run before loadAvatars,
        // because loadAvatars writes the cache, and after that write the early notification would
        // be skipped. On a first load the listener therefore receives the list twice: once without
        // avatars, and once again in onNext.
        Observable.just(baseUri)
                .map(baseUri1 -> queryWatchData(baseUri, baseUri1))
                .map(cursor -> parseWatchInfos(cursor))
                .map(list -> notifyFirstLoadIfNeeded(list))
                .map(list -> updateRefreshTimes(list))
                .map(list -> loadAvatars(list))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ArrayList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getWatchDataAsync: ", e);
                    }

                    @Override
                    public void onNext(ArrayList watchInfos) {
                        handleWatchInfos(watchInfos);
                    }

                    protected void handleWatchInfos(ArrayList<WatchInfo> watchInfos) {
                        LogUtil.i(TAG, "watchinfos = " + watchInfos);
                        // An empty query result is replaced by the cached list. Without a cache,
                        // the empty list is delivered as it is.
                        if (watchInfos.size() == 0) {
                            byte[] cacheData = widgetCache.get(WidgetDataCache.CacheKey.KEY_WATCH_INFO);
                            if (cacheData != null) {
                                watchInfos = (ArrayList<WatchInfo>) JsonUtil
                                        .fromJson(new String(cacheData, StandardCharsets.UTF_8), List.class, WatchInfo.class);
                                LogUtil.w(TAG, "getWatchDataAsync cache value is: " + watchInfos);
                            }
                        }
                        // Called on an io thread; any thread switch is up to the listener.
                        listener.onWatchDataGet(watchInfos);
                    }
                });
    }

    private Cursor queryWatchData(Uri baseUri, Uri baseUri1) {
        // Only baseUri is queried; the second argument is not used.
        return context.getContentResolver().query(baseUri, null, null, null,String.valueOf(1404));
    }

    private ArrayList parseWatchInfos(Cursor cursor) {
        ArrayList<WatchInfo> watchInfos = new ArrayList<>();
        // A null cursor yields an empty list, which the subscriber then replaces with cached data.
        if (null != cursor) {
            while (cursor.moveToNext()) {
                // 87100及以上版本：retCode非0时清空缓存并停止读取
                if(appVersionCode>=87100) {
                    int retCode = cursor.getInt(cursor.getColumnIndex("retCode"));
                    if (retCode != 0) {
                        // Rows read before the failing row stay in the list. Because the cached
                        // list has just been removed, notifyFirstLoadIfNeeded will treat a
                        // non-empty result as a first load.
                        WidgetDataCache.clear(context);
                        break;
                    }
                }
                watchInfos.add(watchInfoReader.readLine(cursor));
            }
            FileUtil.closeIO(cursor);
        }
        return watchInfos;
    }

    private ArrayList notifyFirstLoadIfNeeded(ArrayList watchInfos) {
        byte[] cacheData = widgetCache.get(WidgetDataCache.CacheKey.KEY_WATCH_INFO);
        // Early delivery happens only when nothing is cached and the query returned at least one
        // watch.
        if (cacheData == null && watchInfos.size() > 0) {
            LogUtil.i(TAG, "may first load，watchinfos = " + watchInfos);
            listener.onWatchDataGet(watchInfos);
        }
        return watchInfos;
    }

    /**
     * Moves a watch's refresh time forward only. For example, a stored time of 1000 and a
     * timestamp of 1500 store 1500, while a timestamp of 800 keeps 1000.
     */
    private static ArrayList updateRefreshTimes(ArrayList watchInfos) {
        for (WatchInfo watch : (ArrayList<WatchInfo>) watchInfos) {
            if (watch.getTimestamp() > RefreshConfig.getLastRefreshTime(watch.getWatchId())) {
                RefreshConfig.setRefreshTime(watch.getWatchId(), watch.getTimestamp());
            }
        }
        return watchInfos;
    }

    private ArrayList loadAvatars(ArrayList<WatchInfo> watchInfos) {
        for (WatchInfo watch : watchInfos) {
            try {
                Bitmap avatarBitmap = null;
                if (!TextUtils.isEmpty(watch.getUserAvatar())) {
                    // get() blocks the io thread until Glide finishes loading a 100x100 bitmap.
                    avatarBitmap = Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(watch.getUserAvatar())
                            .submit(100, 100).get();
                }
                if (avatarBitmap == null) {
                    watch.setAvatarBitmap(null);
                } else {
                    watch.setAvatarBitmap(BitmapUtil.encodeAvatar(avatarBitmap));
                }
            } catch (ExecutionException | InterruptedException e) {
                // On failure the setter is skipped, so the watch keeps whatever avatar value it
                // had after parsing.
                LogUtil.e(TAG, "头像加载失败" + e.getMessage());
            }
        }
        // An empty result never overwrites a previously cached list.
        if (watchInfos.size() > 0) {
            widgetCache.put(WidgetDataCache.CacheKey.KEY_WATCH_INFO, JsonUtil.toJson(watchInfos).getBytes(StandardCharsets.UTF_8));
        }
        return watchInfos;
    }

    /**
     * 获取手表数量
     */
    private void loadWatchCount() {
        Observable.just(Uri.parse("content://com.brirevan.data/getWatchCount"))
                .map(baseUri -> queryWatchCount(baseUri))
                .map(cursor -> parseWatchCount(cursor))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getWatchCountAsync: ", e);
                    }

                    @Override
                    public void onNext(Integer count) {
                        handleWatchCount(count);
                    }

                    protected void handleWatchCount(Integer count) {
                        // A null count means the provider returned no cursor. The cached byte is
                        // used if present; otherwise 0 is stored in the cache and reported. The
                        // listener is notified in every case.
                        int watchCount = 0;
                        if (count != null) {
                            watchCount = count;
                            LogUtil.w(TAG, "getWatchCount: " + watchCount);
                        } else {
                            byte[] cacheData = widgetCache.get(WidgetDataCache.CacheKey.KEY_WATCH_COUNT);
                            // FileCache gives an empty array when the file is read while written.
                            if (cacheData != null && cacheData.length > 0) {
                                byte countByte = cacheData[0];
                                watchCount = countByte;
                                LogUtil.w(TAG, "getWatchCount cache value is: " + watchCount);
                            } else {
                                LogUtil.d(TAG, "set cache count 0");
                                widgetCache.put(WidgetDataCache.CacheKey.KEY_WATCH_COUNT, new byte[]{CODE_NONE});
                            }
                            LogUtil.w(TAG, "getWatchCount: " + null);
                        }
                        listener.onWatchCountChanged(watchCount);
                    }
                });
    }

    private Cursor queryWatchCount(Uri baseUri) {
        Cursor cursor = context.getContentResolver().query(baseUri, null, null, null, String.valueOf(1404));
        LogUtil.i(TAG, "getWatchCount: " + cursor);
        return cursor;
    }

    /**
     * Returns null only for a null cursor. Otherwise every branch assigns a value or throws, so
     * the later byteValue call has a number to work with.
     */
    private Integer parseWatchCount(Cursor cursor) {
        Integer watchCount = null;
        if (null != cursor) {
            try {
                // Assumes at least one row. A cursor with no rows makes getInt throw, and the error
                // goes to onError once the cursor is closed.
                cursor.moveToNext();
                int index = cursor.getColumnIndex("retCode");
                // A missing retCode column means an older provider, which is read without a status
                // check. A non-zero retCode counts as zero watches.
                if (index != -1) {
                    int retCode = cursor.getInt(index);
                    if (retCode == 0) {
                        watchCount = cursor.getInt(cursor.getColumnIndex("watchCount"));
                    } else {
                        watchCount = 0;
                    }
                } else {
                    LogUtil.i(TAG, "call: old app version");
                    watchCount = cursor.getInt(cursor.getColumnIndex("watchCount"));
                }
                LogUtil.i(TAG, "call: watchCount" + watchCount);
            } finally {
                FileUtil.closeIO(cursor);
            }
            // Only the low 8 bits are stored. A count of 5 reads back as 5, but a count of 200
            // reads back as -56 from the signed byte.
            byte byteCount = watchCount.byteValue();
            widgetCache.put(WidgetDataCache.CacheKey.KEY_WATCH_COUNT, new byte[]{byteCount});
        }
        return watchCount;
    }

    /**
     * Sends one refresh notification for all watches, then marks every watch as refreshed now, so
     * none is due again until the refresh rate has passed.
     */
    private void notifyLocationRefresh(ArrayList<WatchInfo> watchInfos) {
        context.getContentResolver().notifyChange(Uri.parse("content://com.brirevan.data/refreshLocation"),null);
        for (WatchInfo watch : watchInfos) {
            RefreshConfig.setRefreshTime(watch.getWatchId(), System.currentTimeMillis());
        }
    }


    /**
     * Per-watch request. The refresh time is recorded under the id the provider returns, and only
     * when its retCode is 0.
     */
    private void notifyLocationWatch(String watchId) {
        Observable.just(Uri.parse("content://com.brirevan.data/notifyLocation"))
                .map(baseUri -> queryLocationWatch(watchId, baseUri))
                .map(cursor -> parseWatchId(cursor))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "notifyLocationWatchAsync: ", e);
                    }

                    @Override
                    public void onNext(String watchId) {
                        handleWatchId(watchId);
                    }

                    protected void handleWatchId(String watchId) {
                        if (watchId != null) {
                            RefreshConfig.setRefreshTime(watchId, System.currentTimeMillis());
                        } else {
                            LogUtil.w(TAG, "notifyLocation fail");
                        }
                    }
                });
    }

    private Cursor queryLocationWatch(String watchId, Uri baseUri) {
        // The watch id is passed in the selection argument.
        Cursor cursor = context.getContentResolver().query(baseUri, null, watchId, null, String.valueOf(1404));
        LogUtil.i(TAG, "notifyLocationWatchAsync: " + cursor);
        return cursor;
    }

    private static String parseWatchId(Cursor cursor) {
        String watchId = null;
        if (null != cursor) {
            try {
                cursor.moveToNext();
                // Expects one row with a retCode column. A non-zero code leaves the result null,
                // which the subscriber logs as a failure.
                int retCode = cursor.getInt(cursor.getColumnIndex("retCode"));
                if (retCode == 0) {
                    watchId = cursor.getString(cursor.getColumnIndex("watchId"));
                }
                LogUtil.i(TAG, "call: watchId" + watchId);
            } finally {
                FileUtil.closeIO(cursor);
            }
        }
        return watchId;
    }

    /**
     * 加载缓存信息数据
     */
    public void loadCacheData() {
        // Runs synchronously on the caller's thread. A cached list goes to onCacheDataGet;
        // otherwise the cached count, if any, goes to onWatchCountChanged.
        byte[] cacheData = widgetCache.get(WidgetDataCache.CacheKey.KEY_WATCH_INFO);
        if (cacheData != null) {
            ArrayList<WatchInfo> watchInfos = (ArrayList<WatchInfo>) JsonUtil
                    .fromJson(new String(cacheData, StandardCharsets.UTF_8), List.class, WatchInfo.class);
            LogUtil.d(TAG, "getCacheData cache value is: " + watchInfos);
            listener.onCacheDataGet(watchInfos);
        } else {
            LogUtil.d(TAG, "no cache data get cache count");
            loadCacheCount();
        }
    }

    private void loadCacheCount() {
        if (widgetCache == null) {
            LogUtil.w(TAG, "cache is null,return");
            return;
        }
        byte[] cacheData = widgetCache.get(WidgetDataCache.CacheKey.KEY_WATCH_COUNT);
        if (cacheData != null && cacheData.length > 0) {
            byte countByte = cacheData[0];
            LogUtil.w(TAG, "getWatchCount cache value is: " + countByte);
            // The signed byte is widened to an int unchanged.
            listener.onWatchCountChanged(countByte);
        } else {
            LogUtil.d(TAG, "no cache count");
        }
    }

    /**
     * 刷新手表数量、数据，并检查定位是否需要刷新
     */
    public void refreshWatchData() {
        WatchStateManager stateManager = WatchStateManager.getInstance(context);
        stateManager.refreshWatchState();
        stateManager.reloadWatchState();
        refreshLocationIfNeeded();
    }

    public void refreshLocationIfNeeded() {
        LogUtil.d(TAG, "judgeLocationWatch call");
        WatchStateManager stateManager = WatchStateManager.getInstance(context);
        // Location checks run only while the state is STATE_BIND.
        if (stateManager.getCurrentState() != CommonViewState.STATE_BIND) {
            LogUtil.d(TAG, "judgeLocationWatch call ignore!");
            return;
        }
        Observable.just(context)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(new Func1<Context, Object>() {
                    @Override
                    public Object call(Context context) {
                        // An uninstalled watch app is reported to the state manager, but the
                        // refresh check below still runs.
                        if (!isWatchAppInstalled(context)) {
                            WatchStateManager stateManager = WatchStateManager.getInstance(context);
                            stateManager.onAppUninstalled();
                        }
                        return context;
                    }
                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "triggerNotifiLocationError", e);
                    }

                    @Override
                    public void onNext(Object o) {
                        checkLocationRefresh((Context) o);
                    }

                    protected void checkLocationRefresh(Context context) {
                        if (widgetCache == null) {
                            return;
                        }
                        // Updated first, so that getRefreshRate below reads the current
                        // configuration.
                        RefreshConfig.updateConfigPeriodic(context);
                        byte[] cacheData = widgetCache.get(WidgetDataCache.CacheKey.KEY_WATCH_INFO);
                        if (cacheData != null) {
                            ArrayList<WatchInfo> watchInfos = (ArrayList<WatchInfo>) JsonUtil
                                    .fromJson(new String(cacheData, StandardCharsets.UTF_8), List.class, WatchInfo.class);
                            if (watchInfos == null) {
                                return;
                            }
                            for (WatchInfo watch : watchInfos) {
                                long currentTimeMillis = System.currentTimeMillis();
                                long lastRefreshTime = RefreshConfig.getLastRefreshTime(watch.getWatchId());
                                long refreshRate = RefreshConfig.getRefreshRate();
                                String format = String.format(Locale.getDefault(), "watchid = %s, currentTimeMillis = %d, lastRefreshTime = %d, refreshRate = %d",
                                        watch.getWatchId(), currentTimeMillis, lastRefreshTime, refreshRate);
                                LogUtil.d(TAG, format);
                                // For example, a last refresh at 10000 with a rate of 60000 makes
                                // the watch due once now exceeds 70000. Below version code 87100,
                                // the first due watch triggers one bulk refresh that marks all
                                // watches, so the loop ends. At 87100 or above, each due watch
                                // gets its own request.
                                if (currentTimeMillis > lastRefreshTime + refreshRate) {
                                    if(appVersionCode<87100){
                                        notifyLocationRefresh(watchInfos);
                                        return;
                                    }else {
                                        notifyLocationWatch(watch.getWatchId());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    public static boolean isWatchAppInstalled(Context context) {
        // Any exception, including the package not being found, and a null PackageManager both
        // count as not installed.
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                pm.getPackageInfo("com.brirevan.watch", 0);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
