/*
 * Declares one public class that has no declared fields or methods.
 */
package sdk.core.internal.util.reflection;

/**
 * With no declared constructor, Java supplies an implicit public no-argument one.
 */
public class ReflectionHelper {
}
