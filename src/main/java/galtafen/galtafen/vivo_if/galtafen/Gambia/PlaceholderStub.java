/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package galtafen.galtafen.vivo_if.galtafen.Gambia;

public class PlaceholderStub {
}
