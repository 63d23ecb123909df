/*
 * One Function0 that serves two unrelated actions chosen by kind. Kind 0 clears a flag and
 * requests balance refill, and any other kind opens the phone dialer. The first and second slots
 * hold different types per kind, so a kind that does not match the stored objects throws
 * ClassCastException.
 */
package photoviewer3;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;

import changephone2.ComposeStepViewHolder;

public final class DialOrDismissAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialOrDismissAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0: first is the action callback and second is the MutableState flag. The
                // flag is set false before OpenBalanceRefill is sent.
                Function1 function1 = (Function1) this.first;
                GalleryScreenKt.setFlag((androidx.compose.runtime.MutableState) this.second, false);
                function1.invoke(PhotoViewerAction.OpenBalanceRefill.INSTANCE);
                return Unit.INSTANCE;
            default:
                ComposeStepViewHolder composeStepViewHolder = (ComposeStepViewHolder) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                // Any other kind: first is a ComposeStepViewHolder and second is a ViewGroup. The
                // dial URI puts "+" before the holder's code value, so a code of 44 gives tel:+44,
                // and the intent is started from the view group's context.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:+" + composeStepViewHolder.codeState.getValue()));
                viewGroup.getContext().startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
