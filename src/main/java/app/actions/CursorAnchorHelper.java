/*
 * A static pass-through that hands the four edges, in left, top, right, bottom order, to the
 * builder unchanged and without checks.
 */
package app.actions;

import android.view.inputmethod.CursorAnchorInfo;

/**
 * Добавляет границы видимой строки в CursorAnchorInfo.Builder.
 */
public final class CursorAnchorHelper {
  public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
    builder.addVisibleLineBounds(left, top, right, bottom);
  }
}
