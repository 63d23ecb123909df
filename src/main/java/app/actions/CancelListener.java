/*
 * A cancellation callback that clears gesture previews. On cancel it resets both the deletion
 * preview and the selection preview of the request's highlighter to OffsetRange.ZERO.
 */
package app.actions;

import android.os.CancellationSignal;

import app.selection.PreviewHighlighter;
import app.text.OffsetRange;
import app.text.ui.GesturePreviewTarget;

public final class CancelListener implements CancellationSignal.OnCancelListener {
   public final GesturePreviewTarget request;

   public CancelListener(GesturePreviewTarget request) {
      this.request = request;
   }

   @Override
   public final void onCancel() {
      GesturePreviewTarget request = this.request;
      // A null request or a null highlighter makes cancellation do nothing instead of failing.
      if (request != null) {
         PreviewHighlighter highlighter = request.highlighter;
         if (highlighter != null) {
            highlighter.setDeletionPreview(OffsetRange.ZERO);
         }

         // The same highlighter field is read again, so both previews are reset on one object.
         PreviewHighlighter selectionHighlighter = request.highlighter;
         if (selectionHighlighter != null) {
            selectionHighlighter.setSelectionPreview(OffsetRange.ZERO);
         }
      }
   }
}
