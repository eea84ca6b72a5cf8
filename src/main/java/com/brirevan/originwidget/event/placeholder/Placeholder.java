/*
 * Empty class with no members or behaviour.
 */
package com.brirevan.originwidget.event.placeholder;

public class Placeholder {
}
