package com.brirevan.log.sensitive.api;

/**
 * 脱敏生效条件
 */
public interface ICondition {
}
