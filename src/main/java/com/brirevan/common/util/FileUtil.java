/*
 * Static helpers that check, create, size, append to, write, copy and move files, read a whole
 * stream into a byte array, and close streams. The I/O methods catch their exceptions, log them
 * through LogUtil, and report failure as null, false, 0 or nothing at all. closeIO is the shared
 * cleanup that each of them calls in its finally block. moveFile builds on copyFile(File, File),
 * and copyFile(String, String) uses isFileExists for its checks.
 */
package com.brirevan.common.util;

import android.text.TextUtils;

import com.brirevan.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class FileUtil {

    /**
     * 功能描述: 判断文件是否存在
     *
     * @param path
     *        文件路径
     *
     * @return true-存在，false-不存在
     */
    public static boolean isFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 功能描述: 去掉文件后缀后的文件名
     *
     * @param filePath
     *        文件的全路径
     *
     * @return 去掉后缀后的文件名
     */
    public static String getFileNameNoExt(String filePath) {
        // A null or empty path comes back unchanged. Only the last dot is cut, so "a.tar.gz" gives
        // "a.tar".
        if (filePath != null && filePath.length() > 0) {
            int dot = filePath.lastIndexOf('.');
            // dot is always below length here. Only a dot after the last '/' counts, so
            // "dir.v2/file" stays whole.
            if (dot > filePath.lastIndexOf('/') && dot < filePath.length()) {
                return filePath.substring(0, dot);
            }
        }
        return filePath;
    }

    /**
     * 功能描述: 创建文件
     *
     * @param filePath
     *        文件路径
     *
     * @return 创建失败/成功返回
     */
    public static File createNewFile(String filePath) {
        // A null or empty path gives null. Any other path gives a File, even when creating it
        // failed and only a log line records that.
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.d("filePath is null:" + filePath);
            return null;
        }

        File file = new File(filePath);
        try {
            // An existing file is left untouched. Parent directories are not created, so a missing
            // parent makes createNewFile throw, and the exception is logged.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return file;
    }

    /**
     * 功能描述: 扩展文件长度，扩展的每一个字节都是0
     *
     * @param filePath
     *        文件路径
     * @param length
     *        扩展的长度
     */
    public static void addFileTail(String filePath, int length) {
        // Appends length zero bytes through the byte-array overload. Zero appends nothing, and a
        // negative length throws NegativeArraySizeException here, outside any catch.
        addFileTail(filePath, new byte[length]);
    }

    /**
     * 功能描述: 在文件末尾追加数据
     *
     * @param filePath
     *        文件路径
     * @param buf
     *        数据
     */
    public static void addFileTail(String filePath, byte[] buf) {
        RandomAccessFile file = null;
        try {
            // Mode "rw" creates the file if it is missing, and seeking to the current length turns
            // the write into an append instead of an overwrite.
            file = new RandomAccessFile(filePath, "rw");
            file.seek(file.length());
            file.write(buf);
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            closeIO(file);
        }
    }

    /**
     * 功能描述: 在文件末尾追加字符串数据
     *
     * @param filePath
     *        文件路径
     * @param buf
     *        数据
     */
    public static void addFileTail(String filePath, String buf) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(filePath, "rw");
            file.seek(file.length());
            // The text is encoded as GBK, then each byte becomes one char through ISO-8859-1.
            // writeBytes keeps the low byte of each char, so exactly the GBK bytes reach the file.
            // A null buf throws inside the try and is logged.
            file.writeBytes(new String(buf.getBytes("GBK"), "iso8859-1"));
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            closeIO(file);
        }
    }

    /**
     * 功能描述:获取文件字节数
     *
     * @param path
     *        文件路径
     * @return 字节数
     */
    public static long getFileSize(String path) {
        long fileSize = 0;
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
            // A missing or unreadable path yields 0, the same as an empty file.
            fileSize = file.length();
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            closeIO(file);
        }
        return fileSize;
    }

    /**
     * 功能描述: 保存文件到路径
     *
     * @param data
     *        文件数据
     * @param filePath
     *        文件保存路径
     * @param name
     *        文件名字
     */
    public static void saveFileCache(byte[] data, String filePath, String name) {

        FileOutputStream fos = null;
        File file = new File(filePath);

        // Creates every missing directory in filePath so the file below can be opened. If that
        // fails, opening the file throws and the exception is logged.
        file.mkdirs();

        // A null data array throws here, before the try, so the exception reaches the caller.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

        try {
            file = new File(filePath, name);
            file.createNewFile();
            // The stream opens in overwrite mode, so an existing file with this name is truncated
            // and replaced. The data is then copied in 1024-byte chunks.
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while (-1 != (byteCount = inputStream.read(buffer))) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            closeIO(inputStream,fos);
        }
    }

    /**
     * close the stream
     * @param closeables the stream you want to close
     */
    public static void closeIO(Closeable... closeables) {
        // Entries are closed in the order given and null ones are skipped. An IOException from one
        // entry is logged, so the remaining entries are still closed.
        if (closeables == null || closeables.length <= 0) {
            return;
        }

        for (Closeable closeable : closeables) {
            if(closeable == null){
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * 功能描述:根据输入流,得到byte数组
     *
     * @param in
     *        输入流
     *
     * @return byte数组
     */
    public static final byte[] input2byte(InputStream in) {
        if(in == null){
            return null;
        }
        // Bytes are read one at a time through the buffer until the end of the stream.
        BufferedInputStream inStream = new BufferedInputStream(in);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            int ch;

            while ((ch = inStream.read()) != -1) {
                outStream.write(ch);
            }
            return outStream.toByteArray();
        } catch (IOException e) {
            LogUtil.e(e);
            return null;
        } finally {
            // The caller's stream is closed here too, so it cannot be used after this call. A null
            // result means a read failed.
            closeIO(in,inStream,outStream);
        }
    }


    public static boolean copyFile(String sourcePath, String destPath) {
        // Both paths must already exist. A missing source or destination returns false without
        // copying anything.
        if (!isFileExists(sourcePath)) {
            LogUtil.e("FileUtil","this file is not exist:" + sourcePath);
            return false;
        }

        if (!isFileExists(destPath)) {
            LogUtil.e("FileUtil","this file is not exist:" + destPath);
            return false;
        }

        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(sourcePath);
            // Opening the destination truncates it, so its old content is fully replaced by the
            // source.
            output = new FileOutputStream(destPath);
            byte buf[] = new byte[1024];
            int len;
            while ((len = input.read(buf)) != -1) {
                output.write(buf, 0, len);
            }
            output.flush();
        } catch (FileNotFoundException e) {
            LogUtil.e(e);
            return false;
        } catch (IOException e) {
            LogUtil.e(e);
            return false;
        } finally {
            closeIO(input,output);
        }

        return true;
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null) {
            return false;
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        // The destination's parent directory must already exist, or false is returned without
        // opening anything. A missing destination file is created first.
        if (dest.getParentFile().exists()) {
            try {
                if (!dest.exists()) {
                    dest.createNewFile();
                }
                input = new FileInputStream(src);
                output = new FileOutputStream(dest);
                byte buf[] = new byte[1024];
                int len;
                while ((len = input.read(buf)) != -1) {
                    output.write(buf, 0, len);
                }
                output.flush();
            } catch (FileNotFoundException e) {
                LogUtil.e(e);
                return false;
            } catch (IOException e) {
                LogUtil.e(e);
                return false;
            } finally {
                closeIO(input,output);
            }
            return true;
        }
        closeIO(input,output);
        return false;
    }
    
    public static boolean moveFile(File src,File desc){
        // The source is deleted only after copyFile reports success, so a failed copy leaves it in
        // place. The result of delete does not change the returned true.
        if (src != null && src.exists()) {
            boolean success = copyFile(src,desc);
            if (success) {
                src.delete();
                return true;
            }
        }
        return false;
    }

    public static long getFileSize(File file) {
        // Returns 0 for a null file, a missing file, and a file that fails to open.
        if (file == null) {
            return 0;
        }
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() returns an int estimate. For regular files it usually equals the
                // length up to Integer.MAX_VALUE.
                size = fis.available();
            } catch (IOException e) {
                LogUtil.e(e);
            } finally {
                closeIO(fis);
            }
        }
        return size;
    }
}
