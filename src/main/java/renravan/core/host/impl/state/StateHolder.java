/*
 * Declares an empty class with no fields or methods.
 */
package renravan.core.host.impl.state;

public class StateHolder {
}
