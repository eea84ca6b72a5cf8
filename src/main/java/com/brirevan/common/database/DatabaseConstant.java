/*
 * Holds the file name of the main module's database as one shared constant.
 */
package com.brirevan.common.database;

public class DatabaseConstant {

    public static final String MAIN_MODULE_DATABSE = "encrypted_tv_main.db";

}
