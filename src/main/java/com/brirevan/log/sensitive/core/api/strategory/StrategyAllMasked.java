package com.brirevan.log.sensitive.core.api.strategory;

import com.brirevan.log.sensitive.api.IStrategy;

/**
 * 全部转为'*'的策略
 */
public class StrategyAllMasked implements IStrategy {
}
