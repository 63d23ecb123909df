/*
 * An empty final class that cannot be subclassed and declares no behavior.
 */
package app.bridge;

public final class PlaceholderHolderD {

}
