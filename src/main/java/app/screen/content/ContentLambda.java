package app.screen.content;

import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds a profile view model and an action callback, and on invocation calls ContentKt.Content
 * with them and a fresh changed mask.
 */
public final class ContentLambda implements Function2 {
    public final UserProfileViewModel model;
    public final Function1 onAction;

    public ContentLambda(UserProfileViewModel model, Function1 onAction, int changed) {
        this.model = model;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The mask always starts from 1; both changedArg and the constructor's changed argument
        // are ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ContentKt.Content(model, onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
