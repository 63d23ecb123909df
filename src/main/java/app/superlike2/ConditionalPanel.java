/*
 * When composer.shouldExecute allows it, wraps ConditionalPanelContent in AppThemes.ApplyAppTheme
 * and hands the three captured MutableState objects straight through to that content. Otherwise it
 * skips the group.
 */
package app.superlike2;

import app.theme.AppThemes;
import kotlin.Unit;

public final class ConditionalPanel implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableState titleState;
    public final androidx.compose.runtime.MutableState bodyState;
    public final androidx.compose.runtime.MutableState actionState;

    public ConditionalPanel(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState state2, androidx.compose.runtime.MutableState state3) {
        this.titleState = state;
        this.bodyState = state2;
        this.actionState = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // Compose the content only when needed, otherwise skip the group
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // rememberComposableLambda keeps one lambda under the fixed key 1667847904 across
            // recompositions and gives it the newly built ConditionalPanelContent each time. The
            // states go in unchanged order, so titleState becomes the content's valueState,
            // bodyState its sourceState and actionState its visibleState.
            AppThemes.ApplyAppTheme(false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1667847904, true, new ConditionalPanelContent(this.titleState, this.bodyState, this.actionState), composer, 54), composer, 384, 3);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
