/*
 * Declares one callback method, onSpringUpdate, which takes no arguments and returns nothing.
 */
package evratro.common.internal.support.spring;

public interface SpringListener {
    void onSpringUpdate();
}
