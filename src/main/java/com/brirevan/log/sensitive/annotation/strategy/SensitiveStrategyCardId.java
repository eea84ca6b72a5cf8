package com.brirevan.log.sensitive.annotation.strategy;

import com.brirevan.log.sensitive.annotation.metadata.SensitiveStrategy;
import com.brirevan.log.sensitive.api.impl.SensitiveStrategyBuiltIn;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 证件号脱敏策略。
 *
 */
@SensitiveStrategy(SensitiveStrategyBuiltIn.class)
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SensitiveStrategyCardId {
}
