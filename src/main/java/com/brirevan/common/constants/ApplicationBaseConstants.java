package com.brirevan.common.constants;

/**
 * Description ：Application 配置类
 */
public class ApplicationBaseConstants {
    /**
     * 缓存
     */
  public static final String CACHE_FILE_SAVE_DIR = "/xtcTvData/";
}
