/*
 * Builds a new FocusAndShowKeyboardCoroutine from the stored focus requester and keyboard
 * controller on each invocation, passes it with the stored scope to zp.g_2.b, and returns Unit.
 */
package app.restorepassword2;

import i3.y3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class RestoreLaunchAction implements Function0 {
    public final zp.f0_2 scope;
    public final l2.d0_2 focusRequester;
    public final y3_2 keyboardController;

    public RestoreLaunchAction(zp.f0_2 scope, l2.d0_2 focusRequester, y3_2 keyboardController) {
        this.scope = scope;
        this.focusRequester = focusRequester;
        this.keyboardController = keyboardController;
    }

    @Override
    public final Object invoke() {
        RestorePasswordCodeSceneKt.FocusAndShowKeyboardCoroutine coroutine =
                new RestorePasswordCodeSceneKt.FocusAndShowKeyboardCoroutine(focusRequester, keyboardController, null);
        zp.g_2.b(scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
