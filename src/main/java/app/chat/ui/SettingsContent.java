/*
 * Composable callback that calls MessageComposer.MessageInputBar again with its sixteen captured
 * values in field order, followed by three flag words.
 */
package app.chat.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SettingsContent implements kotlin.jvm.functions.Function2 {
    public final c1.i_2 state;
    public final boolean enabled;
    public final String text;
    public final g0.i_2 options;
    public final Function0 onClick;
    public final ChatTheme theme;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final List items;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onSend;
    public final Function0 onAttach;
    public final Function0 onDismiss;
    public final InputBarState inputState;
    public final l2.d0_2 style;
    /**
     * First flags word; the low bit is forced on before updateChangedFlags.
     */
    public final int changed;
    /**
     * Second flags word; it goes to updateChangedFlags without the extra bit.
     */
    public final int changed1;
    /**
     * Passed through unchanged as the last argument.
     */
    public final int defaults;

    /**
     * Parameters map one to one onto the fields in the same order, and the three trailing ints
     * become changed, changed1 and defaults.
     */
    public SettingsContent(c1.i_2 state, boolean z, String str, g0.i_2 options, Function0 function0, ChatTheme chatTheme, Function0 function02, Function0 function03, List list, Function1 function1, Function1 function12, Function0 function04, Function0 function05, Function0 function06, InputBarState inputBarState, l2.d0_2 style, int i, int i2, int i3) {
        this.state = state;
        this.enabled = z;
        this.text = str;
        this.options = options;
        this.onClick = function0;
        this.theme = chatTheme;
        this.onOpen = function02;
        this.onClose = function03;
        this.items = list;
        this.onSelect = function1;
        this.onChange = function12;
        this.onSend = function04;
        this.onAttach = function05;
        this.onDismiss = function06;
        this.inputState = inputBarState;
        this.style = style;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        // E.g. changed 0x10 becomes updateChangedFlags(0x11) while changed1 0x10 stays
        // updateChangedFlags(0x10); obj2 is ignored.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int i = this.defaults;
        // Argument order must match MessageInputBar's parameters. Swapping two Function0 values
        // such as onOpen and onClose would still compile but would wire up the wrong handlers.
        MessageComposer.MessageInputBar(this.state, this.enabled, this.text, this.options, this.onClick, this.theme, this.onOpen, this.onClose, this.items, this.onSelect, this.onChange, this.onSend, this.onAttach, this.onDismiss, this.inputState, this.style, composer, a, a2, i);
        return Unit.INSTANCE;
    }
}
