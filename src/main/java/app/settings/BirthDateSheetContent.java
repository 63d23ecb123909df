/*
 * Supplies the theme sheet's Compose content: it builds or reuses a theme change handler and a
 * bound finish reference for the fragment, then passes both with the screen state to
 * ColorThemeContent.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.settings.colortheme.ColorThemeContentKt;
import app.settings.colortheme.ScreenEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Sheet content: ColorThemeContent with theme-change callback and finish callback.
public final class BirthDateSheetContent implements Function2 {
    public final ScreenEvent state;
    public final ThemeSettingsFragment viewModel;
    public final p1.d2_2 dialogState;
    public final boolean enabled;

    public BirthDateSheetContent(ThemeSettingsFragment fragment, ScreenEvent screenEvent, p1.d2_2 dialogState, boolean enabled) {
        this.state = screenEvent;
        this.viewModel = fragment;
        this.dialogState = dialogState;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The bitwise | runs all three checks on every pass, so the composer sees the same
            // checks in the same order each time; || would stop after the first true result.
            boolean changedInputs = composer.I(viewModel) | composer.X(dialogState) | composer.c(enabled);
            Object rememberedHandler = composer.G();
            // Reuse the remembered callbacks unless their inputs changed.
            if (changedInputs || rememberedHandler == Composer.a_2.a) {
                // The handler captures the fragment, enabled and dialogState, so a change in any
                // of them needs a new handler.
                rememberedHandler = new ThemeChangeHandler(viewModel, enabled, dialogState);
                composer.x(rememberedHandler);
            }
            Function1 function1 = (Function1) rememberedHandler;
            // The finish reference depends only on the fragment, so it is rebuilt only when that
            // changes, whatever enabled or dialogState do.
            boolean viewModelChanged = composer.I(viewModel);
            Object rememberedFinish = composer.G();
            if (viewModelChanged || rememberedFinish == Composer.a_2.a) {
                ReceiverCallReference callableReference = new ReceiverCallReference(0, viewModel, ThemeSettingsFragment.class, "finish", "finish()V", 0);
                composer.x(callableReference);
                rememberedFinish = callableReference;
            }
            ColorThemeContentKt.ColorThemeContent(state, function1, (Function0) ((ln.g_2) rememberedFinish), composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
