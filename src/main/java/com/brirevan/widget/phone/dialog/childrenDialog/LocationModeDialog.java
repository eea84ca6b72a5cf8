package com.brirevan.widget.phone.dialog.childrenDialog;

/**
 * Has no members and does not extend BaseDialog.
 */
public class LocationModeDialog {

}
