/*
 * Receives one flag that tells whether every requested permission was granted.
 */
package com.brirevan.common.permission;

public interface OnPermissionRequestListener {
    void onGrantedResult(boolean allGrantedFlag);
}
