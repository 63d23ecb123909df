/*
 * Implements wl2 without declaring any members of its own.
 */
package app.bridge;

import yads.wl2;

public final class EmptyMarker implements wl2 {
}
