package app.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import captcha.CaptchaDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument function whose behaviour is chosen by {@code kind}. Kind 1 shows the captcha
 * dialog; the other kinds are refused, and nothing makes them.
 */
public final class ActivityLauncher implements Function1 {
    public final int kind;

    public ActivityLauncher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object activityArg) {
        switch (kind) {
            case 1: {
                Activity activity = (Activity) activityArg;
                // The activity must be a FragmentActivity or the cast throws ClassCastException;
                // the dialog is shown with no tag.
                new CaptchaDialogFragment().show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
