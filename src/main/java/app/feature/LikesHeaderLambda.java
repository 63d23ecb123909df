/*
 * Draws a composable body chosen by kind. Case 0 reads the LikesFragment's view model and draws
 * showPhotoVotes with its votes flow, its count state and an event callback. Any other kind draws
 * argument as a line of text in the theme's text16 style. Both cases skip their work when Compose
 * reports no change.
 */
package app.feature;

import androidx.lifecycle.a2_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;

import app.flow.g1_2;
import app.flow.v1_2;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LikesHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object argument;

    public LikesHeaderLambda(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        boolean fallback = false;
        Object argument = this.argument;

        switch (i) {
            case 0: {
                a2_2 viewModel = ((LikesFragment) argument).viewModel;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int changed = (Integer) changedObj;
                ln.k_2<Object>[] kPropertyArr = LikesFragment.delegatedProperties8;

                // If the low two bits of changed are 2 and bit 0 is clear, nothing is drawn and
                // the group is skipped.
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    g1_2 votesStateFlow = ((LikesViewModel) viewModel.getValue()).votesFlow;
                    v1_2 voteCountState = ((LikesViewModel) viewModel.getValue()).voteCountState;
                    LikesViewModel likesViewModel = (LikesViewModel) viewModel.getValue();

                    boolean viewModelChanged = composer.changedInstance(likesViewModel);
                    Object dispatcher = composer.rememberedValue();

                    // The LikesEventDispatcher bound to onEvent is remembered per view-model
                    // instance, so showPhotoVotes gets the same callback until the view model
                    // changes.
                    if (viewModelChanged || dispatcher == androidx.compose.runtime.Composer.a_2.a) {
                        dispatcher = new LikesEventDispatcher(1, likesViewModel, LikesViewModel.class, "onEvent",
                                "onEvent(Lru/dalmenix/search2/activities/photoviewer_likes/NewLikesEvent;)V", 0);
                        composer.updateRememberedValue(dispatcher);
                    }

                    // The final 0 tells showPhotoVotes to compare its own parameters.
                    PhotoVotesScreenKt.showPhotoVotes(votesStateFlow, voteCountState, (Function1) (ln.g_2) dispatcher, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                String titleBadge = (String) argument;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int changed = (Integer) changedObj;

                if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                    // A null argument is shown as empty text instead of failing, while a non-null
                    // string is drawn as given.
                    String text = titleBadge == null ? "" : titleBadge;
                    // consume reads whatever typography LocalCustomTypography currently provides,
                    // so the text follows the theme that wraps this call.
                    CustomTypography fontSettings = (CustomTypography) composer.consume(AppThemes.LocalCustomTypography);

                    // Only the text and the style are set; every other argument is passed as null,
                    // zero or false.
                    nd_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            AppThemes.withDefaultTextStyle(fontSettings.text16), composer, 0, 0, 65534);

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
