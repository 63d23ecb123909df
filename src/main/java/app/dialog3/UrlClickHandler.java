package app.dialog3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dialog.DialogData2;

public final class UrlClickHandler
implements Function1 {

    public final CharSequence text;
    public final DialogData2 callbacks;

    public UrlClickHandler(CharSequence charSequence, DialogData2 dialogCallbacks) {
        super();
        this.text = charSequence;
        this.callbacks = dialogCallbacks;
    }

    @Override
    public final Object invoke(Object object) {
        final int n = (Integer) object;
        // text must be an s3.b_2; any other CharSequence throws ClassCastException here.
        final s3.b_2 annotatedText = (s3.b_2)this.text;
        // The clicked offset n is used as both bounds of a lookup under the TAG_URL tag.
        final List valid =
                annotatedText.b(n, n, "TAG_URL");
        final s3.b_2.d_2 range =
                (s3.b_2.d_2) sm.t_2.J(valid);
        // The click is ignored when the lookup yields null or when no messageAction is set.
        if (range != null) {
            final Function1 listener =
                    this.callbacks.messageAction;
            if (listener != null) {
                final Object url = range.a;
                listener.invoke(url);
            }
        }
        return Unit.INSTANCE;
    }
}
