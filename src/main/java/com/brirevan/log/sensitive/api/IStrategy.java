package com.brirevan.log.sensitive.api;

/**
 * 脱敏策略
 */
public interface IStrategy {
}
