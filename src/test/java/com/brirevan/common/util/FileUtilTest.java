/*
 * Uses a temporary folder to check FileUtil's write, copy, move and append helpers and its name
 * and size helpers. It also checks that size reads release their file. Last, closeIO should still
 * close later arguments after one throws and should skip a null.
 */
package com.brirevan.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savesCopiesMovesAndAppends() throws Exception {
        File dir = new File(tmp.getRoot(), "a/b");
        // The directory a/b does not exist yet, so saveFileCache is expected to create it.
        FileUtil.saveFileCache(new byte[]{1, 2, 3}, dir.getPath(), "cache");
        File saved = new File(dir, "cache");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));
        assertEquals(3, FileUtil.getFileSize(saved.getPath()));

        // The path form copies only onto an existing file; the File form creates it.
        File copy = new File(tmp.getRoot(), "copy");
        // The target does not exist yet, so the path-based copy returns false, while the
        // File-based copy below succeeds.
        assertFalse(FileUtil.copyFile(saved.getPath(), copy.getPath()));
        assertTrue(FileUtil.copyFile(saved, copy));
        File moved = new File(tmp.getRoot(), "moved");
        assertTrue(FileUtil.moveFile(copy, moved));
        // A successful move leaves no file at the source path.
        assertFalse(copy.exists());
        assertEquals(3, FileUtil.getFileSize(moved));

        // Appending the int 2 adds two zero bytes, turning 1,2,3 into 1,2,3,0,0; the string append
        // then adds the last two bytes expected below.
        FileUtil.addFileTail(moved.getPath(), 2);
        FileUtil.addFileTail(moved.getPath(), "中");
        assertArrayEquals(new byte[]{1, 2, 3, 0, 0, (byte) 0xD6, (byte) 0xD0},
                Files.readAllBytes(moved.toPath()));
        assertEquals("x/name", FileUtil.getFileNameNoExt("x/name.png"));
        // Only a file extension is cut: a dot in a directory name, with none in the file name,
        // leaves the path unchanged.
        assertEquals("dir.v2/name", FileUtil.getFileNameNoExt("dir.v2/name"));
    }

    @Test
    public void sizeReadsLeaveNoDescriptorOpen() throws Exception {
        File file = tmp.newFile("sized");
        FileUtil.getFileSize(file.getPath());
        FileUtil.getFileSize(file);
        // /proc/self/fd holds one link per descriptor this process has open, so a link resolving
        // to the file means a size read left it open; this check needs Linux.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(file.getCanonicalPath(), fd.getCanonicalPath());
        }
    }

    @Test
    public void readsStreamsAndClosesPastFailures() {
        assertArrayEquals(new byte[]{7, 8}, FileUtil.input2byte(new ByteArrayInputStream(new byte[]{7, 8})));
        final boolean[] closed = new boolean[1];
        Closeable failing = new Closeable() {
            @Override
            public void close() throws IOException {
                throw new IOException("boom");
            }
        };
        // The first closeable throws and the second is null, yet the third must still be closed.
        FileUtil.closeIO(failing, null, new Closeable() {
            @Override
            public void close() {
                closed[0] = true;
            }
        });
        assertTrue(closed[0]);
    }
}
