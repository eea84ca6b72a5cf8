/*
 * Checks that ImageCacheUtil returns the same Bitmap for repeated requests of one drawable, and a
 * new one once the cached bitmap is recycled. It also holds head pictures by key until clearCache.
 * The singleton is released after each test so cached bitmaps do not carry over.
 */
package com.brirevan.common.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import com.brirevan.common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheUtilTest {

    @After
    public void tearDown() {
        ImageCacheUtil.release();
    }

    @Test
    public void cachesByResourceAndImeiUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        ImageCacheUtil cache = ImageCacheUtil.getInstance();
        Bitmap first = cache.getBitmap(context, R.drawable.ic_main_message);
        assertSame(first, cache.getBitmap(context, R.drawable.ic_main_message));
        // Recycling the cached bitmap makes the next request build a new one instead of returning
        // the unusable instance.
        first.recycle();
        assertNotSame(first, cache.getBitmap(context, R.drawable.ic_main_message));

        Bitmap head = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The key is an arbitrary string; clearCache is expected to empty this store as well.
        cache.setHeadPicInCache("imei1", head);
        assertSame(head, cache.getHeadPicInCache("imei1"));
        cache.clearCache();
        assertNull(cache.getHeadPicInCache("imei1"));
    }
}
