/*
 * Routes a two-argument Compose call by kind to one of three bodies. Kind 0 draws
 * RateAppCommentFragment content, and kind 1 draws the SupportChatComponents empty-chat
 * placeholder. Any other kind wraps a FenbefenLambda for a FenbefenVoteFragment in
 * AppThemes.ApplyAppTheme. Kinds 0 and 1 ignore the incoming flag value except for a null check,
 * while the last branch gates on it; each branch returns Unit.
 */
package app.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.callbacks4.SupportChatComponents;
import app.feature.FenbefenLambda;
import app.ui.fenbefen.FenbefenVoteFragment;
import app.theme.AppThemes;

import kotlin.Unit;

public final class ScreenContentLambda implements Function2 {
    /**
     * Fixed at construction. The single-argument constructor sets 2, and any value other than 0 or
     * 1 reaches the default branch.
     */
    public final int kind;
    public final Object target;
    public ScreenContentLambda(FenbefenVoteFragment fenbefenVoteFragment) {
        this.kind = 2;
        this.target = fenbefenVoteFragment;
    }

    /**
     * flags is not stored. Kind 0 expects a RateAppCommentFragment, 1 a SupportChatComponents, and
     * any other value a FenbefenVoteFragment.
     */
    public ScreenContentLambda(int flags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    RateAppCommentFragment rateAppCommentFragment = (RateAppCommentFragment)this.target;
                    Composer composer = (Composer)obj;
                    ((Integer)obj2).getClass();
                    RateAppCommentFragment.Companion companion = RateAppCommentFragment.companion;
                    // The incoming flag only goes through the getClass() null check; drawing uses
                    // RecomposeScopeImplKt.updateChangedFlags(1).
                    rateAppCommentFragment.drawContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
            case 1:
                {
                    SupportChatComponents supportChatComponents = (SupportChatComponents)this.target;
                    Composer composer2 = (Composer)obj;
                    ((Integer)obj2).getClass();
                    // As in kind 0, only updateChangedFlags(1) is passed on, so the incoming flag
                    // value has no effect on the placeholder.
                    supportChatComponents.EmptyChatPlaceholder(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                    Unit unit_2 = Unit.INSTANCE;
                    return unit_2;
                }
            default:
                {
                    FenbefenVoteFragment fenbefenVoteFragment = (FenbefenVoteFragment)this.target;
                    Composer composer_3 = (Composer)obj;
                    int i = (Integer)obj2;
                    int stable = FenbefenVoteFragment.stable;
                    // When this check fails, composer.skipToGroupEnd() runs and neither the theme nor the
                    // content is applied.
                    if (!composer_3.shouldExecute((i & 3) != 2, i & 1)) {
                        composer_3.skipToGroupEnd();
                    } else {
                        // The themed content is a FenbefenLambda built from the fragment and 1,
                        // wrapped by z1.j_2.c; false, null, 384 and 3 are passed to ApplyAppTheme.
                        AppThemes.ApplyAppTheme(false, null, z1.j_2.c(-1485679890, composer_3, new FenbefenLambda(fenbefenVoteFragment, 1)), composer_3, 384, 3);
                    }
                    Unit unit_3 = Unit.INSTANCE;
                    return unit_3;
                }
        }
    }
}
