/*
 * Keeps decoded bitmaps in one process-wide LruCache. Resource images, keyed by their decimal id,
 * share it with head pictures, keyed by a caller string. getInstance builds the singleton lazily,
 * and its constructor sizes the cache from the heap limit. release empties the cache and drops the
 * instance, so the next getInstance starts with an empty cache. getBitmap and getDrawable read
 * through the cache and decode on a miss, while the head-picture methods only get and put.
 */
package com.brirevan.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

import com.brirevan.log.LogUtil;

/**
 * 说明: 用来处理本地图片缓存的工具类
 */
public class ImageCacheUtil {

    private static final String TAG = "ImageCacheUtil";
    /**
     * Volatile, so double-checked locking hands other threads only a fully constructed instance.
     */
    private static volatile ImageCacheUtil mInstance = null;
    //存放图片的内存
    private LruCache<String,Bitmap> mLruCache;


    /**
     * 获得单例对象
     */
    public static ImageCacheUtil getInstance() {
        if (mInstance == null) {
            synchronized (ImageCacheUtil.class) {
                if (mInstance == null) {
                    mInstance = new ImageCacheUtil();
                }
            }
        }
        return mInstance;
    }

    public static void release() {
        if (mInstance != null) {
            mInstance.clearCache();
        }
        mInstance = null;
    }

    //构造函数
    private ImageCacheUtil() {
        setUseMemorySize();
    }

    /**
     * 功能描述: 根据内存大小来缓存
     */
    private void setUseMemorySize() {
        //获取当前进程的可用内存
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        // The limit is one eighth of the heap the runtime may use, in bytes. For a 256 MB
        // maxMemory, the cache holds up to 32 MB of bitmaps.
        LogUtil.d(TAG, "create Bitmap LurCache maxSize : " + maxSize);
        //创建LruCache对象
        mLruCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                LogUtil.d(TAG, "key : " + key + ", byteCount : " + bitmap.getByteCount());
                // Measuring each entry by its byte count makes maxSize a byte budget rather than
                // an entry count. Once the total passes it, the least recently used bitmaps are
                // evicted.
                return bitmap.getByteCount();
            }
        } ;
    }

    /**
     * 功能描述: 获取指定bitmap图片
     *
     * @param context
     *        上下文环境
     * @param resourceId
     *        图片id
     *
     * @return 正确：bitmap； 错误：null
     */
    public Bitmap getBitmap(Context context, int resourceId) {
        Bitmap bitmap = null;
        try {
            bitmap = mLruCache.get("" + resourceId);
            // A recycled bitmap cannot be drawn, so it counts as a miss and is decoded again. The
            // put below then replaces the stale entry.
            if (null != bitmap && !bitmap.isRecycled()) {
                LogUtil.d(TAG, "从lruCache中获取默认headPic... resourceId = " + resourceId);
                return bitmap;
            }

            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            if (null != bitmap) {
                LogUtil.d(TAG, "从resources中获取默认headPic... resourceId = " + resourceId);
                mLruCache.put("" + resourceId, bitmap);
            }
        } catch (OutOfMemoryError e) {
            LogUtil.e(e);
            // Running out of memory while decoding yields null instead of propagating the error.
            bitmap = null;
        }

        return bitmap;
    }

    public Bitmap getHeadPicInCache(String imei) {
        return mLruCache.get(imei);
    }

    public void setHeadPicInCache(String imei, Bitmap bitmap) {
        // Null or recycled bitmaps are ignored, and any existing entry for the key stays.
        if (mLruCache != null && bitmap != null && !bitmap.isRecycled()) {
            mLruCache.put(imei, bitmap);
        }
    }

    /**
     * 根据资源id获取存在内存中的资源图片的drawable
     */
    public Drawable getDrawable(Context context, int resourceId) {
        Bitmap bitmap = getBitmap(context, resourceId);
        // getBitmap may return null, and the drawable is still built around it.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 功能描述: 清除所有缓存图片
     */
    public void clearCache() {
        // 删除缓存
        if (null != mLruCache && mLruCache.size() > 0) {
            mLruCache.evictAll();
        }
        LogUtil.d("释放所有缓存");
        // Requests a garbage collection after the eviction. The runtime may defer it or ignore it.
        System.gc();
    }
}
