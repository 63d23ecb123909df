/*
 * Final implementation of qq0 that declares no fields or methods of its own.
 */
package app.bridge;

import yads.qq0;

public final class EmptyCallback implements qq0 {}
