/*
 * Plain JUnit checks, with no Robolectric. Each masking helper is given a fixed input and must
 * produce a fixed output. A condition must be found through a meta-annotation on a field
 * annotation, and ObjectUtil must compare arrays and maps by content.
 */
package com.brirevan.log.sensitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirevan.log.sensitive.annotation.metadata.SensitiveCondition;
import com.brirevan.log.sensitive.api.impl.ConditionAlwaysTrue;
import com.brirevan.log.sensitive.core.util.ObjectUtil;
import com.brirevan.log.sensitive.core.util.condition.SensitiveConditions;
import com.brirevan.log.sensitive.core.util.strategy.SensitiveStrategyUtil;

import org.junit.Test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;

public class SensitiveTest {

    /**
     * RUNTIME retention lets getAnnotations see Always, whose own SensitiveCondition names
     * ConditionAlwaysTrue.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @SensitiveCondition(ConditionAlwaysTrue.class)
    @interface Always {
    }

    /**
     * A second annotation without the meta-annotation sits beside it; the lookup must still return
     * the condition.
     */
    @Always
    @Deprecated
    private String masked;

    private String plain;

    @Test
    public void maskers() {
        // An 11-digit phone keeps the first 3 and last 4 digits: 138 + 4 stars + 5678.
        assertEquals("138****5678", SensitiveStrategyUtil.phone("13812345678"));
        // Local part "abcde" keeps 3 characters and stars the other 2; the domain stays.
        assertEquals("abc**@mail.com", SensitiveStrategyUtil.email("abcde@mail.com"));
        // With 4 characters the first and last are kept and 2 starred; with 2, the first is
        // starred.
        assertEquals("a**d", SensitiveStrategyUtil.chineseName("abcd"));
        assertEquals("*b", SensitiveStrategyUtil.chineseName("ab"));
        // 18 characters: the first 6 and last 2 stay and 10 are starred.
        assertEquals("110101**********34", SensitiveStrategyUtil.cardId("110101199001011234"));
        assertNull(SensitiveStrategyUtil.password("secret"));
    }

    @Test
    public void conditionFromMetaAnnotation() throws Exception {
        assertTrue(SensitiveConditions.getConditionOpt(
                getClass().getDeclaredField("masked").getAnnotations()) instanceof ConditionAlwaysTrue);
        // A field with no annotations yields null, not an exception.
        assertNull(SensitiveConditions.getConditionOpt(getClass().getDeclaredField("plain").getAnnotations()));
    }

    @Test
    public void equalityOfArraysAndMaps() {
        assertTrue(ObjectUtil.isEquals(new String[]{"a"}, new String[]{"a"}));
        assertTrue(ObjectUtil.isEquals(Collections.singletonMap("k", 1), Collections.singletonMap("k", 1)));
        assertTrue(ObjectUtil.isNotEquals("a", 1));
    }
}
