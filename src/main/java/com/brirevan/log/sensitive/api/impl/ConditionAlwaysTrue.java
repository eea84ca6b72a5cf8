package com.brirevan.log.sensitive.api.impl;

import com.brirevan.log.sensitive.api.ICondition;

/**
 * 一直生效的条件（{@link com.brirevan.log.sensitive.annotation.Sensitive#condition()} 的默认值）
 */
public class ConditionAlwaysTrue implements ICondition {
}
