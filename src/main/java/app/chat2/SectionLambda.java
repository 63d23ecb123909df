/*
 * Stores a voice message and the settings and callbacks for VoiceMessageControls.VoiceMessageBar,
 * and repeats that call each time invoke runs with a Composer. The constructor takes the message
 * and the UiStateUtils first and keeps them in the state and modifier fields. invoke passes those
 * two first, in the same order.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.links.UiStateUtils;
import app.uistate.MessageItem;

public final class SectionLambda implements Function2 {
    public final UiStateUtils modifier;
    public final MessageItem.VoiceMessage state;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function1 onValueChange;
    public final Function1 onLongClick;
    public final int style;
    public final int changedFlags;
    public final int index;

    public SectionLambda(
            MessageItem.VoiceMessage voiceMessage,
            UiStateUtils uiStateUtils,
            int style,
            boolean enabled,
            Function1 onClick,
            Function1 onLongClick,
            Function1 onValueChange,
            int changedFlags,
            int index) {
        state = voiceMessage;
        modifier = uiStateUtils;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The stored changedFlags gets its low bit forced on before updateChangedFlags; for
        // example 6 becomes 7, and 7 stays 7. The changedObject argument is not consulted.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // index goes last, after the composer and the flags, not alongside the other captured
        // values.
        VoiceMessageControls.VoiceMessageBar(
                state,
                modifier,
                style,
                enabled,
                onClick,
                onLongClick,
                onValueChange,
                composer,
                flags,
                index
        );
        return Unit.INSTANCE;
    }
}
