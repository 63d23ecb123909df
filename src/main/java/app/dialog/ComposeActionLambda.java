/*
 * Provides three behaviors behind a two-argument function, chosen by kind. Kind 0 re-runs an
 * ApiFetchCityContinuation's content with flags built from the constant 1. Kind 1 draws a
 * DialogData2 message using the text16 style. A String goes through the plain renderer and an
 * AnnotatedText through the annotated one, each inside its own replace group. Any other kind
 * passes both arguments, cast to List, to do2.a and returns its result.
 */
package app.dialog;

import app.settings2.TextComposable;

import functions.TwoArgFunction;

import java.util.List;

import kotlin.Unit;

import dialog.DialogData2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposerScope;

import text.AnnotatedText;

import app.theme.AppThemes;
import app.theme.CustomTypography;

import yads.do2;

public final class ComposeActionLambda implements TwoArgFunction {
    public final int kind;
    public final Object owner;

    public ComposeActionLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {
            case 0: {

                ApiFetchCityContinuation screen = (ApiFetchCityContinuation) owner;

                // The integer argument below is only cast-checked, and its bits do not reach the
                // content call.
                ComposerScope composer = (ComposerScope) first;

                ((Integer) second).getClass();

                int stableFlags = ApiFetchCityContinuation.stableFlags;
                // The flags come from updateChangedFlags(1), not from the caller's integer.
                screen.content(RecomposeScopeImplKt.updateChangedFlags(1), composer);

                return Unit.INSTANCE;
            }

            case 1: {

                DialogData2 data = (DialogData2) owner;

                ComposerScope composer = (ComposerScope) first;

                int intValue = (Integer) second;

                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {

                    // message is typed as CharSequence, but only a String or an AnnotatedText is
                    // drawn.
                    CharSequence message = data.message;

                    if (message instanceof String) {

                        // Each branch opens a replace group with its own key. When the message
                        // switches between String and AnnotatedText, the earlier content is
                        // replaced instead of being matched slot by slot.
                        composer.startReplaceGroup(-153032701);

                        // The style is text16 from the typography consumed from AppThemes at draw
                        // time, so it follows whatever typography is provided at this point.
                        TextComposable.render((String) message, null, 0L, 0L, null, 0L,
                                null, null, 0L, 0, false,
                                0, 0, null,
                                ((CustomTypography) composer.consume(AppThemes.typography)).text16, composer,
                                0, 0, 65534);

                        composer.endReplaceGroup();
                    } else {

                        if (message instanceof AnnotatedText) {

                            composer.startReplaceGroup(-153026237);

                            TextComposable.renderAnnotated((AnnotatedText) message, null,
                                    0L, 0L, null, 0L,
                                    null, 0L, 0, false,
                                    0, 0, null,
                                    null, ((CustomTypography) composer.consume(AppThemes.typography)).text16,
                                    composer, 0, 0, 131070);
                        } else {

                            // Any other CharSequence opens a group with a third key that is closed
                            // right after, so the groups stay balanced and nothing is drawn.
                            composer.startReplaceGroup(-453379210);
                        }

                        // This closes whichever of the two groups above was opened.
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            default:
                // For this kind, both arguments are Lists rather than a composer and flags.
                return do2.a((do2) owner, (List) first, (List) second);
        }
    }

    /**
     * The flags argument is ignored, and this constructor always selects kind 0.
     */
    public ComposeActionLambda(ApiFetchCityContinuation owner, int flags) {
        this.kind = 0;
        this.owner = owner;
    }
}
