/*
 * Handles a two-argument call by kind. Kind 0 turns a comment id and a sender id into a
 * ComplaintComment action for the stored Function1. Any other kind is a composable body that shows
 * the string resource whose id is held in target, styled with the theme's text14.
 */
package photoviewer3;

import androidx.compose.runtime.Composer;

import app.theme.AppThemes;
import app.theme.CustomTypography;

import kotlin.jvm.functions.Function2;

import f8.StringResources;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;

public final class SwitchedPairAction implements Function2 {
    public final int kind;
    public final Object target;

    public SwitchedPairAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                Function1 action = (Function1) this.target;
                // Both arguments are unboxed from Long, so a null id throws NullPointerException
                // before the action is invoked.
                long commentId = (Long) first;
                long senderId = (Long) second;
                action.invoke(new PhotoViewerAction.ComplaintComment(commentId, senderId));
                return Unit.INSTANCE;
            default:
                Integer res = (Integer) this.target;
                Composer composer = (Composer) first;
                int flag = (Integer) second;
                // Passes bit 0 of flag and whether the low two bits differ from 2. Flag 2 gives
                // w(0, false) and flag 3 gives w(1, true). When w is false, composer.skipToGroupEnd() runs
                // instead of the text.
                if (composer.shouldExecute((flag & 3) != 2, flag & 1)) {
                    // The remaining arguments to nd_2.b are zero, null or false, and the style
                    // comes from AppThemes.shapeMedium consumed as CustomTypography.
                    nd_2.b(StringResources.getString(res, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography) composer.consume(AppThemes.shapeMedium)).text14, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
