package com.brirevan.log.sensitive.annotation.metadata;

import com.brirevan.log.sensitive.api.IStrategy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 脱敏策略元注解
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface SensitiveStrategy {

    /**
     * 脱敏策略
     *
     * @return 要应用的脱敏策略类型
     */
    Class<? extends IStrategy> value();
}
