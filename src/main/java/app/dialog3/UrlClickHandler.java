/*
 * Function1 that takes a character offset, finds the first TAG_URL string annotation at that
 * offset in the stored text, and passes that annotation's item to the DialogData2 messageAction.
 */
package app.dialog3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dialog.DialogData2;

public final class UrlClickHandler
implements Function1 {

    public final CharSequence text;
    public final DialogData2 callbacks;

    public UrlClickHandler(CharSequence text, DialogData2 callbacks) {
        super();
        this.text = text;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object offsetArg) {
        // The argument must be an Integer; a null offset throws NullPointerException on unboxing.
        final int offset = (Integer) offsetArg;
        // text must be an AnnotatedString; any other CharSequence throws ClassCastException here.
        final androidx.compose.ui.text.AnnotatedString annotatedText = (androidx.compose.ui.text.AnnotatedString)this.text;
        // The clicked offset is used as both bounds of a lookup under the TAG_URL tag.
        final List annotations =
                annotatedText.getStringAnnotations("TAG_URL", offset, offset);
        final androidx.compose.ui.text.AnnotatedString.Range range =
                (androidx.compose.ui.text.AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(annotations);
        if (range != null) {
            final Function1 listener =
                    this.callbacks.getMessageAction();
            // A missing messageAction is also a no-op, and the result is Unit in every case that
            // does not throw.
            if (listener != null) {
                final Object url = range.getItem();
                listener.invoke(url);
            }
        }
        return Unit.INSTANCE;
    }
}
