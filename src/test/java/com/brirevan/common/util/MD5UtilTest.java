/*
 * Checks md5 against the standard digests of "abc" and of empty input, expecting uppercase hex
 * from both the string and byte-array overloads.
 */
package com.brirevan.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {

    @Test
    public void hexDigestIsUpperCase() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Util.md5("abc"));
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", MD5Util.md5(new byte[0]));
    }
}
