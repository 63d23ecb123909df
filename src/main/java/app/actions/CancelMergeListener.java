/*
 * The callback is bound to one TransformedState session and acts on that session's text state and
 * its last input transform.
 */
package app.actions;

import android.os.CancellationSignal;

import app.history.UndoBehavior;
import app.search.filter.EditableTextState;
import app.search.filter.InputTransform;

/**
 * При отмене сбрасывает изменения буфера и фиксирует правку со слиянием в истории.
 */
public final class CancelMergeListener implements CancellationSignal.OnCancelListener {
  public final TransformedState session;

  public CancelMergeListener(TransformedState session) {
    this.session = session;
  }

  @Override
  public final void onCancel() {
    EditableTextState editor = session.textState;
    InputTransform lastInput = session.inputTransform;
    UndoBehavior expectedHint = UndoBehavior.MergeIfPossible;
    // Changes and the pending highlight are dropped before updateFromBuffer, so the session is
    // refreshed from a buffer that no longer holds them.
    editor.buffer.getChanges().clear();
    editor.buffer.pendingHighlight = null;
    session.updateFromBuffer(editor.buffer);
    // The commit uses the session's input transform with MergeIfPossible, and it runs before
    // finishEdit(true) closes the edit.
    EditableTextState.commitEdit(editor, lastInput, true, expectedHint);
    editor.finishEdit(true);
  }
}
