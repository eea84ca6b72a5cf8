package com.brirevan.log.sensitive.api.impl;

import com.brirevan.log.sensitive.api.IStrategy;

/**
 * 内置策略的标记：具体策略由注解类型决定
 */
public class SensitiveStrategyBuiltIn implements IStrategy {
}
