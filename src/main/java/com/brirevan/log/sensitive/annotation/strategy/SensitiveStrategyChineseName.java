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
 * 中文姓名脱敏策略。
 * <blockquote>
 * 例如
 * <pre>
 *Before: 诸葛毛毛
 *After : 诸***毛
 * </pre>
 * </blockquote>
 *
 */
@SensitiveStrategy(SensitiveStrategyBuiltIn.class)
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SensitiveStrategyChineseName {
}
