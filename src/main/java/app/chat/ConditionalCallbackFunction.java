/*
 * Runs one of three deferred actions chosen by kind, and reads target and extra as different types
 * in each case. The actions are a guarded StartRecording dispatch, a fragment replacement showing
 * a new CallsPagerFragment, and a gf0.e call whose result is returned.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import account.TransitionManager;

import app.uistate.ChatInputAction;

import dialogs2.DialogsFragment;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;

import yads.gf0;

public final class ConditionalCallbackFunction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ConditionalCallbackFunction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        Object unit;
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Here target must be a Function0 returning a Boolean. StartRecording is sent to
                // the Function1 in extra only when that call returns true, and Unit is returned
                // either way.
                if ((Boolean)((Function0)obj2).invoke()) {
                    ((Function1)obj).invoke((ChatInputAction)ChatInputAction.StartRecording.INSTANCE);
                    unit = Unit.INSTANCE;
                } else {
                    unit = Unit.INSTANCE;
                }
                break;
            case 1:
                // Here target is a DialogsFragment whose view model is passed along with extra,
                // and a new CallsPagerFragment is built on every invoke.
                TransitionManager.replaceFragment(((DialogsFragment)obj2).getDialogsViewModel(), (androidx.fragment.app.z_2)obj, new CallsPagerFragment(), 0, false, 12);
                unit = Unit.INSTANCE;
                break;
            default:
                unit = gf0.e((Context)obj2, (gf0)obj);
                break;
        }
        return unit;
    }
}
