package com.brirevan.common.funsupport.functionapp;

/**
 * Description ：注册地区描述
 */
public enum  RegistrationPlace {
    /**
     * 英文
     */
    English,
    /**
     * 中国内地
     */
    MainlandChina,
    /**
     * 香港澳门台湾
     */
    HKMacaoTW,
    /**
     * 泰国
     */
    Thailand,
    /**
     * 印尼
     */
    Indonisia
}
