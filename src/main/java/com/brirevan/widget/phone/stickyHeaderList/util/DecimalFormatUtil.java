package com.brirevan.widget.phone.stickyHeaderList.util;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class DecimalFormatUtil {

    /**
     * A formatter for the pattern, e.g. ",##0.00" gives "1,234.50".
     */
    public static DecimalFormat format(String pattern) {
        // Each call returns a new instance. A malformed pattern throws IllegalArgumentException.
        return new DecimalFormat(pattern);
    }
}
