package com.brirevan.log.sensitive.annotation;

import com.brirevan.log.sensitive.api.ICondition;
import com.brirevan.log.sensitive.api.IStrategy;
import com.brirevan.log.sensitive.api.impl.ConditionAlwaysTrue;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 敏感内容注解，用于标识各应用模块定义的、需要进行脱敏处理的敏感内容
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Sensitive {

    /**
     * 脱敏策略
     *
     * @return 要应用的脱敏策略类型
     */
    Class<? extends IStrategy> strategy();

    /**
     * 脱敏应用条件
     *
     * @return 要应用的脱敏条件类型
     */
    Class<? extends ICondition> condition() default ConditionAlwaysTrue.class;
}
