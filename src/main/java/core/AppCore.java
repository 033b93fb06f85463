/*
 * A one-element enum, so the JVM guarantees there is exactly one INSTANCE.
 */
package core;

/**
 * The app-wide singleton, made when first touched.
 */
public enum AppCore {
    INSTANCE
}
