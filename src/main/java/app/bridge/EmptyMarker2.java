/*
 * Declares no members, so each instance only satisfies the dz_2 type.
 */
package app.bridge;

import yads.dz_2;

public final class EmptyMarker2 implements dz_2 {

}
