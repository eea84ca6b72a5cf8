package com.brirevan.log.sensitive.annotation.strategy;

import com.brirevan.log.sensitive.annotation.metadata.SensitiveStrategy;
import com.brirevan.log.sensitive.core.api.strategory.StrategyAllMasked;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 全部转为'*'策略。
 * <blockquote>
 * 例如
 * <pre>
 *   Before: 无大人的手机
 *   After : ******
 * </pre>
 * </blockquote>
 *
 */
@SensitiveStrategy(StrategyAllMasked.class)
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SensitiveStrategyAllMasked {
}
