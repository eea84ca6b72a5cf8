package com.brirevan.log.sensitive.annotation.metadata;

import com.brirevan.log.sensitive.api.ICondition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 脱敏策略应用条件元注解
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface SensitiveCondition {

    /**
     * 脱敏应用条件
     *
     * @return 要应用的脱敏条件类型
     */
    Class<? extends ICondition> value();
}
