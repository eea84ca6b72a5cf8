/*
 * Stores cache entries as files in the app's cache directory, using each key as the file name. put
 * hands the bytes to FileUtil, get reads the whole file back in 1024-byte chunks, and remove
 * deletes the file. get has three distinct results: null for an absent key, an empty array after a
 * read error, and the file's bytes otherwise.
 */
package com.brirevan.originwidget.bean;

import android.content.Context;

import com.brirevan.common.util.FileUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileCache implements Cache {

    private static final String TAG = TagUtil.getTag("FileCache");

    private Context context;

    public FileCache(Context context) {
        // A null context fails right here, not later on the first cache access.
        Objects.requireNonNull(context);
        this.context = context;
    }

    @Override
    public void put(String key, byte[] data) {
        String filePath = context.getCacheDir().getAbsolutePath();
        FileUtil.saveFileCache(data, filePath, key);
    }

    @Override
    public byte[] get(String key) {
        File cacheDir = context.getCacheDir();
        // The key is used directly as a file name under the cache directory, so it must be a valid
        // file name.
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] bytes = new byte[1024];
            int len;
            while ((len = fileInputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, len);
            }
            byteArrayOutputStream.flush();
            byte[] result = byteArrayOutputStream.toByteArray();
            FileUtil.closeIO(byteArrayOutputStream);
            return result;
        } catch (IOException e) {
            LogUtil.e(TAG, "put: ", e);
        }
        // Reached only after an IOException; returning an empty array instead of null lets callers
        // tell a failed read from a missing entry.
        return new byte[0];
    }

    @Override
    public boolean remove(String key) {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, key);
        // True only when the file existed and was actually deleted; an absent key returns false.
        return file.exists() && file.delete();
    }

}
