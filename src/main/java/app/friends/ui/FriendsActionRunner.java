/*
 * Runs one of four no-argument actions chosen by kind, with target cast to the type that action
 * needs. Kind 0 sends an AllFriends list filter to a Function1. Kind 1 starts sending the captcha
 * through a CaptchaDialogFragment's view model. Kind 2 returns tq3.o7 of the target, and every
 * other kind, negative ones included, returns w1_2.b() of it.
 */
package app.friends.ui;

import androidx.lifecycle.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.data.enums.FriendListType;

import y.w1_2;

import yads.tq3;

import captcha.CaptchaDialogFragment;
import captcha.CaptchaViewModel;
import captcha.LaunchCoroutine;
import captcha.SendCaptchaCoroutine;

import features.friends.RequestFilters;

public final class FriendsActionRunner implements Function0 {

    /**
     * Selects the branch in invoke; if target is not the type that branch expects, the cast throws
     * ClassCastException before any action runs.
     */
    public final int kind;

    public final Object target;

    public FriendsActionRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Function1) obj).invoke(new RequestFilters.Filter.FriendListFilter(FriendListType.AllFriends));
                return Unit.INSTANCE;
            case 1:
                CaptchaDialogFragment captchaDialogFragment = (CaptchaDialogFragment) obj;
                KProperty<Object>[] kPropertyArr = CaptchaDialogFragment.delegatedProperties;
                CaptchaViewModel viewModel = captchaDialogFragment.getViewModel();
                SendCaptchaCoroutine sendCaptchaCoroutine = new SendCaptchaCoroutine(viewModel, null);
                zp.g_2.b(y1_2.a(viewModel), viewModel.dispatcher, null, new LaunchCoroutine(viewModel, sendCaptchaCoroutine, null), 2);
                return Unit.INSTANCE;
            case 2:
                return tq3.o7((tq3) obj);
            default:
                return ((w1_2) obj).b();
        }
    }
}
