/*
 * A static factory for an empty EditorBoundsInfo builder, where each call constructs a new
 * instance.
 */
package app.actions;

import android.view.inputmethod.EditorBoundsInfo;

/**
 * Создаёт новый EditorBoundsInfo.Builder.
 */
public final class BoundsInfoFactory {
  public static EditorBoundsInfo.Builder createBuilder() {
    return new EditorBoundsInfo.Builder();
  }
}
