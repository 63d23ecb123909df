/*
 * Final implementation of dd0 that declares no fields or methods of its own.
 */
package app.bridge;

import yads.dd0;

public final class EmptyHandler implements dd0 {}
