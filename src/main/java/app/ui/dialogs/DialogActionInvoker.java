/*
 * Gathers four fragment-related actions behind one no-argument function, selected by kind, with
 * the target cast separately in each branch. Kind 0 builds a FaqViewModel from the fragment's
 * arguments, kind 1 asks the settings fragment to show EmailNotifications, kind 2 triggers back
 * navigation on the host activity, and any other kind returns tq3.D6 of the target.
 */
package app.ui.dialogs;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import app.filepreview.FilesSelectFragment;
import app.settings.SettingsMainMenuFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DialogActionInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public DialogActionInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return createViewModel((FaqFragment) target);
            case 1:
                return openEmailNotifications((SettingsMainMenuFragment) target);
            case 2:
                return goBack((FilesSelectFragment) target);
            default:
                return tq3.D6((tq3) target);
        }
    }

    private final FaqViewModel createViewModel(FaqFragment faqFragment) {
        BaseBundle arguments;
        // Missing arguments give an id of 0, and a bundle without FAQ_ID_EXTRA also yields 0,
        // because that is the getInt default.
        return new FaqViewModel((arguments = faqFragment.getArguments()) != null ? arguments.getInt("FAQ_ID_EXTRA") : 0);
    }

    private final Unit openEmailNotifications(SettingsMainMenuFragment settingsMainMenuFragment) {
        settingsMainMenuFragment.showFragment("EmailNotifications", true);
        return Unit.INSTANCE;
    }

    private final Unit goBack(FilesSelectFragment filesSelectFragment) {
        FragmentActivity activity = filesSelectFragment.getActivity();
        // A detached fragment has no activity, so in that case nothing happens.
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
