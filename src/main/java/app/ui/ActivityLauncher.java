package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import captcha.CaptchaDialogFragment;

import extensions.LaunchExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import platform.CompositionLocalKeys;
import platform.ContextLocals;

import runtime.LocalAccessScope;

import unit.Density;

import yads.nd2;

/**
 * One-argument function whose behaviour is chosen by {@code kind}: builds an
 * edge glow effect from composition locals, shows the captcha dialog, or
 * converts a string.
 */
public final class ActivityLauncher implements Function1 {
    public final int kind;

    public ActivityLauncher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 builds the glow effect, kind 1 shows the captcha dialog, and any other kind
        // converts a string.
        switch (kind) {
            case 0: {
                LocalAccessScope scope = (LocalAccessScope) p1;
                int stability = BalanceFragment.stability;
                Context context = (Context) scope.currentValueOf(CompositionLocalKeys.localContext);
                Density density = (Density) scope.currentValueOf(ContextLocals.localDensity);
                ComplaintTargetType targetType = (ComplaintTargetType) scope.currentValueOf(ComplaintTargetLocals.current);
                // Gives null when no ComplaintTargetType is provided, so callers must handle
                // having no effect.
                return targetType != null ? new EdgeGlowEffect(context, density, targetType.glowColor, targetType.contentPadding) : null;
            }
            case 1: {
                Activity activity = (Activity) p1;
                int stability = LaunchExtensions.stability;
                // The activity must be a FragmentActivity or the cast throws ClassCastException;
                // the dialog is shown with no tag.
                new CaptchaDialogFragment().show(((FragmentActivity) activity).getSupportFragmentManager(), (String) null);
                return Unit.INSTANCE;
            }
            default:
                return nd2.a((String) p1);
        }
    }
}
