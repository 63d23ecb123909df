package app.bridge;

/**
 * Declares no members, so only the implicit no-argument constructor exists.
 */
public final class EmptyHolderTheta {}
