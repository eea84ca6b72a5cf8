/*
 * Finds the first annotation whose own type is meta-annotated with SensitiveCondition and
 * instantiates the ICondition class named by that meta-annotation.
 */
package com.brirevan.log.sensitive.core.util.condition;

import com.brirevan.log.sensitive.annotation.metadata.SensitiveCondition;
import com.brirevan.log.sensitive.api.ICondition;
import com.brirevan.log.sensitive.core.util.ClassUtil;
import com.brirevan.log.sensitive.core.util.ObjectUtil;

import java.lang.annotation.Annotation;

public final class SensitiveConditions {

    private SensitiveConditions() {}

    /**
     * Scans in array order, so only the first annotation carrying a condition counts; an empty
     * array or no match returns null.
     */
    public static ICondition getConditionOpt(final Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            SensitiveCondition condition = annotation.annotationType()
                    .getAnnotation(SensitiveCondition.class);
            if (ObjectUtil.isNotNull(condition)) {
                return ClassUtil.newInstance(condition.value());
            }
        }

        return null;
    }

}
