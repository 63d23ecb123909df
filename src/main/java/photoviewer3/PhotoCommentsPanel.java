/*
 * Composable content that shows the delete-comment dialog and remembers its two callbacks across
 * recompositions. The Function1 callback is a ValueCallbackAction built from onSubmit, the comment
 * and the sheet state, and it is rebuilt whenever onSubmit or the comment changes. The Function0
 * callback is an ActionWrapper(1, sheetState) created only once. Both callbacks are passed to
 * DeleteCommentDialogKt.deleteCommentDialog.
 */
package photoviewer3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.comment.DeleteCommentDialogKt;
import app.callbacks2.ActionWrapper;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class PhotoCommentsPanel implements kotlin.jvm.functions.Function2 {
    public final Function1 onSubmit;
    public final PhotoDetailsRepository.Comment commentsRepository;
    public final androidx.compose.runtime.MutableState sheetState;

    public PhotoCommentsPanel(Function1 function1, PhotoDetailsRepository.Comment comment, androidx.compose.runtime.MutableState mutableState) {
        this.onSubmit = function1;
        this.commentsRepository = comment;
        this.sheetState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // When shouldExecute reports that this call can be skipped, skipToGroupEnd keeps the
        // previous content and neither callback is touched.
        if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            composer.skipToGroupEnd();
        } else {
            Function1 function1 = this.onSubmit;
            boolean changed = composer.changed(function1) | composer.changed(this.commentsRepository);
            Object rememberedValue = composer.rememberedValue();
            // Only onSubmit and the comment are compared. A new sheetState on its own does not
            // rebuild the callback, which keeps the sheetState it was first built with.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ValueCallbackAction(function1, this.commentsRepository, this.sheetState);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function12 = (Function1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            // Remembered with no keys, so the wrapper keeps the sheetState from the first
            // composition for as long as this slot lives.
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ActionWrapper(1, this.sheetState);
                composer.updateRememberedValue(rememberedValue2);
            }
            DeleteCommentDialogKt.deleteCommentDialog(function12, (Function0) rememberedValue2, composer, 48);
        }
        return Unit.INSTANCE;
    }
}
