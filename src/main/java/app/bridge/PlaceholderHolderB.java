/*
 * A member-free final class whose only content is the default constructor.
 */
package app.bridge;

public final class PlaceholderHolderB {

}
