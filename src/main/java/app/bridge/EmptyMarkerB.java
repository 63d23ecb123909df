/*
 * Adds nothing beyond implementing ph2, so instances work purely as ph2 values.
 */
package app.bridge;

import yads.ph2;

public final class EmptyMarkerB implements ph2 {

}
