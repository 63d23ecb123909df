/*
 * Composable body of the menu bar screen. On each run it checks the dark theme and calls
 * prepareComposeScreen on the hosting activity when that is an ApplicationActivity. It requires
 * AppFlavor to be registered, collects the view model's state flow and remembers one HostState for
 * the scaffold. ScreenScaffold then shows a ContentLambda bound to the fragment and the collected
 * state. Finally it launches a HostStateEffect for the fragment and host state, and rebuilds that
 * effect when the composer reports the fragment changed.
 */
package app.menubar;

import androidx.fragment.app.FragmentActivity;

import app.search.ui.ComposableLambdas;

import composeruntime.ComposeScope;
import androidx.compose.runtime.Effects;
import composeruntime.StateValue;

import app.compose2.ContentLambda;

import flavor.AppFlavor;

import functions.TwoArgFunction;

import kotlin.Unit;

import layout.ScreenModifiers;

import lifecycle.FlowStates;

import material.HostState;

import ru.dalmenix.search2.activities.application.ApplicationActivity;

import screen.ScreenScaffold;

import app.ui.ThemeDarkCheck;

public final class ApplicationScreenContent implements TwoArgFunction {
    public final MenuBarFragment fragment;

    public ApplicationScreenContent(MenuBarFragment menuBarFragment) {
        this.fragment = menuBarFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composer = (ComposeScope) obj;
        int changed = (Integer) obj2;
        // The low two bits of changed, together with the composer, decide whether the body runs or
        // the whole group is skipped.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ThemeDarkCheck.check(composer);
            MenuBarFragment menuBarFragment = this.fragment;
            FragmentActivity activity = menuBarFragment.getActivity();
            ApplicationActivity applicationActivity;
            if (activity instanceof ApplicationActivity) {
                applicationActivity = (ApplicationActivity) activity;
            } else {
                applicationActivity = null;
            }
            // A different host activity, or none, simply skips the preparation step.
            if (applicationActivity != null) {
                applicationActivity.prepareComposeScreen();
            }
            // The check runs before any group is started, so a missing registration fails the
            // whole composition.
            if (AppFlavor.instance == null) {
                throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
            }
            // An empty group is still started and ended, so the group layout stays the same on
            // every run.
            composer.startGroup(-572602223);
            composer.endGroup();
            StateValue state = FlowStates.collect(menuBarFragment.getViewModel().state, composer);
            // The empty sentinel means nothing is remembered yet, so a HostState is created only
            // on the first run and reused after that.
            Object hostValue = composer.rememberedValue();
            Object empty = ComposeScope.Companion.empty;
            if (hostValue == empty) {
                hostValue = new HostState();
                composer.updateRememberedValue(hostValue);
            }
            HostState hostState = (HostState) hostValue;
            // The same HostState is later handed to the effect, so the scaffold and the effect
            // share one host.
            ScreenScaffold.show(hostState, ScreenModifiers.root, ComposableLambdas.remember(113196482, composer, new ContentLambda(1, menuBarFragment, state)), composer, 438, 0);
            Unit key = Unit.INSTANCE;
            boolean fragmentChanged = composer.changed(menuBarFragment);
            Object effectValue = composer.rememberedValue();
            // The effect object is rebuilt when the fragment differs from the last run or none is
            // stored yet.
            if (fragmentChanged || effectValue == empty) {
                effectValue = new HostStateEffect(menuBarFragment, hostState, null);
                composer.updateRememberedValue(effectValue);
            }
            Effects.launch((TwoArgFunction) effectValue, key, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
