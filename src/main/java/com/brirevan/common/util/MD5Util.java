/*
 * Computes MD5 digests and returns them as uppercase hex strings. The String overload encodes its
 * text as UTF-8 before hashing the bytes.
 */
package com.brirevan.common.util;

import com.brirevan.log.LogUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 工具类
 */
public class MD5Util {

	/**
	 * 对字节数组进行md5加密
	 * 
	 * @param buffer
	 *            字节数组
	 */
	public static final String md5(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(buffer);
			byte[] md = mdInst.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// A byte widens to an int with sign extension, so masking after the shift keeps
				// only the high nibble. For example, 0xAB (-85) gives index 10, 'A', and then its
				// low nibble gives 'B'. The 16-byte digest becomes 32 characters.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			LogUtil.e(e);
			return null;
		}
	}

    /**
     * 对字符串进行md5加密
     *
     * @param s
     *            字符串
     */
    public static final String md5(String s) {
        return md5(s.getBytes(Charset.forName("utf-8")));
    }
}
