/*
 * Holds two static helpers and an sv1 implementation whose a passes the flag to ew1.a.
 */
package app.actions;

import app.text.TextAttributes;
import yads.ew1;
import yads.sv1;

public final class StringHelper implements sv1 {
  public static int combineHash(TextAttributes attributes, int offset, int multiplier) {
    // Example: hash 7, offset 3 and multiplier 31 give 310. Larger values wrap as int arithmetic
    // does.
    return (attributes.hashCode() + offset) * multiplier;
  }

  public static String concat(String left, String right) {
    return new StringBuilder(left).append(right).toString();
  }

  @Override
  public void a(boolean enabled) {
    ew1.a(enabled);
  }
}
