/*
 * Top-level content of the chat appearance screen. It reads the current bubble theme, background
 * and text size from three states and builds one saver callback for each, bound to the host's view
 * model, plus an exit action bound to the host. All seven are passed to
 * ChatAppearanceScreenKt.ChatAppearanceScreen. The states are read through getValue each time the
 * drawing branch runs, so every pass uses their current values.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.chat.appearance.BackgroundTheme;
import app.chat.appearance.BubbleTheme;
import app.chat.appearance.TextSizeTheme;

public final class ChatAppearanceScreen implements kotlin.jvm.functions.Function2 {
    public final ChatAppearanceFragment host;
    public final State themeState;
    public final State backgroundState;
    public final State textSizeState;

    public ChatAppearanceScreen(ChatAppearanceFragment chatAppearanceFragment, MutableState state, MutableState state2, MutableState state3) {
        this.host = chatAppearanceFragment;
        this.themeState = state;
        this.backgroundState = state2;
        this.textSizeState = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        int n = ChatAppearanceFragment.containerId;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            BubbleTheme obj3 = (BubbleTheme) this.themeState.getValue();
            ChatAppearanceFragment host = this.host;
            ChatAppearanceViewModel viewModel = host.getViewModel();
            boolean I = composer.I(viewModel);
            Object obj4 = composer.G();
            p1.o_2.a_2.a empty = p1.o_2.a_2.a;
            if (I || obj4 == empty) {
                obj4 = new BubbleThemeSaver(viewModel);
                composer.x(obj4);
            }
            // The double cast requires BubbleThemeSaver to be both an ln.g_2 and a Function1; any
            // other object fails here with ClassCastException.
            Function1 function1 = (Function1) (ln.g_2) obj4;
            BackgroundTheme obj5 = (BackgroundTheme) this.backgroundState.getValue();
            ChatAppearanceViewModel viewModel2 = host.getViewModel();
            boolean I2 = composer.I(viewModel2);
            Object obj6 = composer.G();
            if (I2 || obj6 == empty) {
                obj6 = new BackgroundSaver(viewModel2);
                composer.x(obj6);
            }
            Function1 function12 = (Function1) (ln.g_2) obj6;
            TextSizeTheme obj7 = (TextSizeTheme) this.textSizeState.getValue();
            ChatAppearanceViewModel viewModel3 = host.getViewModel();
            boolean I3 = composer.I(viewModel3);
            Object obj8 = composer.G();
            if (I3 || obj8 == empty) {
                obj8 = new TextSizeSaver(viewModel3);
                composer.x(obj8);
            }
            Function1 function13 = (Function1) (ln.g_2) obj8;
            // The exit action captures only the host, so only the host is checked.
            boolean I4 = composer.I(host);
            Object obj9 = composer.G();
            if (I4 || obj9 == empty) {
                obj9 = new FragmentExitAction(host);
                composer.x(obj9);
            }
            // Arguments run theme, its saver, background, its saver, text size, its saver, exit
            // action, then the composer and flags 0.
            ChatAppearanceScreenKt.ChatAppearanceScreen(obj3, function1, obj5, function12, obj7, function13, (Function0) (ln.g_2) obj9, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
