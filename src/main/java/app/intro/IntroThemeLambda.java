/*
 * Keeps an IntroTheme, a selection callback and two Function2 values, and on each invoke composes
 * IntroScreenKt.IntroScreen with them and the given Composer. The flags are always taken from
 * updateChangedFlags(1), and changedObject is not read.
 */
package app.intro;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.IntroTheme;

public final class IntroThemeLambda implements Function2 {
    public final IntroTheme theme;
    public final Function1 onSelect;
    public final Function2 first;
    public final Function2 second;

    public IntroThemeLambda(IntroTheme introTheme, Function1 onSelect, Function2 first, Function2 second, int changedFlags) {
        this.theme = introTheme;
        this.onSelect = onSelect;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        IntroScreenKt.IntroScreen(
                theme,
                onSelect,
                first,
                second,
                composer,
                flags);
        return Unit.INSTANCE;
    }
}
