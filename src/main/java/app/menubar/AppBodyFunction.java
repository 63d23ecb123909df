/*
 * Composable root of the menu bar fragment. When the composer lets it run, it wraps an
 * ApplicationScreenContent for the same fragment in AppThemes; otherwise it skips its group.
 */
package app.menubar;

import app.search.ui.ComposableLambdas;

import composeruntime.ComposeScope;

import functions.TwoArgFunction;

import kotlin.Unit;

import app.theme.AppThemes;

public final class AppBodyFunction implements TwoArgFunction {
    public final MenuBarFragment fragment;

    public AppBodyFunction(MenuBarFragment menuBarFragment) {
        this.fragment = menuBarFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composer = (ComposeScope) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            AppThemes.wrap(false, null, ComposableLambdas.remember(-1688826063, composer, new ApplicationScreenContent(this.fragment)), composer, 384, 3);
        } else {
            // Skipping keeps what this group emitted in the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
