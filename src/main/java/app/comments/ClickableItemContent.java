/*
 * Holds the arguments of one DialogButton call and replays them whenever invoked with a Composer,
 * so the button can be composed again with the same text, timestamp, visibility flag, two click
 * callbacks and modifier.
 */
package app.comments;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ClickableItemContent implements Function2 {
    public final String text;
    public final long timestamp;
    public final boolean visible;
    public final Function0 onLongClick;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public ClickableItemContent(String str, long j4, boolean z, Function0 function0, Function0 function02, Modifier modifier2, int i10) {
        this.text = str;
        this.timestamp = j4;
        this.visible = z;
        this.onLongClick = function0;
        this.onClick = function02;
        this.modifier = modifier2;
        this.changed = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORs bit 1 into the flags stored at construction and passes the result through
        // updateChangedFlags, so the recomposed DialogButton gets the caller's original change
        // flags plus that bit; a stored value of 0 becomes 1 before conversion.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StatusDeleteDialogKt.DialogButton(this.text, this.timestamp, this.visible, this.onLongClick, this.onClick, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
