/*
 * Dispatches on index to one of three composable bodies: re-rendering a RecordingState, showing a
 * status input dialog for a ProfileActionsFragment, or building the restore-password screen for a
 * RestorePasswordActivity2. The first argument is cast to the composer and the second to the
 * packed changed-flags integer. Branches 1 and the default branch follow one pattern. They skip
 * the group when the composer allows it. Otherwise they cache their callbacks in remembered slots
 * keyed on the target, so the callbacks are rebuilt only when the target instance changes.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import actions.StickerCloseJob;
import backpress.CacheReleasable;
import app.comments.StatusInputDialogKt;
import flows.StateFactory;
import functions.BinaryFunction;
import app.restorepassword2.RestorePasswordUiState;
import reflection.DelegatedProperty;
import reflection.DismissCallback;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordActivity2;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.SlotComposer;
import runtime.ValueState;
import app.userprofile.ProfileActionsFragment;
import app.userprofile.SearchTextSubmitListener;

public final class ComposeSlotLambda implements BinaryFunction {
    /**
     * Selects the branch: 0 and 1 are explicit, and every other value takes the default branch.
     * target must be of the type that branch casts to, or invoke throws ClassCastException.
     */
    public final int index;
    public final Object target;

    public ComposeSlotLambda(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    /**
     * Always selects branch 0; the int argument is not stored.
     */
    public ComposeSlotLambda(RecordingState state, int i) {
        this.index = 0;
        this.target = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        SlotComposer.ComposerCompanion.EmptySlot emptySlot = SlotComposer.ComposerCompanion.Empty;
        Object obj3 = this.target;
        switch (this.index) {
            case 0:
                RecordingState recordingState = (RecordingState) obj3;
                SlotComposer composer = (SlotComposer) obj;
                ((Integer) obj2).intValue();
                int i = RecordingState.stability;
                // Branch 0 hands a fixed mask built from updateChangedFlags(1) to render instead
                // of the flags it received.
                recordingState.render(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            case 1:
                ProfileActionsFragment profileActionsFragment = (ProfileActionsFragment) obj3;
                SlotComposer composer2 = (SlotComposer) obj;
                int intValue = (Integer) obj2;
                DelegatedProperty<Object>[] kPropertyArr = ProfileActionsFragment.$$delegatedProperties;
                // The second argument looks at bits 0-1 of the flags. A value of 2 (binary 10)
                // gives false, and 0, 1 or 3 give true, so only the 10 pattern lets the composer
                // consider skipping.
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed = composer2.changed(profileActionsFragment);
                    Object rememberedValue = composer2.rememberedValue();
                    // The slot is refilled when the fragment instance changed or the slot is still
                    // empty on first composition. Each rememberedValue call reads the next slot,
                    // so the two listeners occupy consecutive slots and must be read in this same
                    // order on every composition.
                    if (changed || rememberedValue == emptySlot) {
                        rememberedValue = new SearchTextSubmitListener(profileActionsFragment);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    boolean changed2 = composer2.changed(profileActionsFragment);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == emptySlot) {
                        rememberedValue2 = new LoadingHelper(1, profileActionsFragment);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    StatusInputDialogKt.StatusInputDialog(function1, (Function0) rememberedValue2, null, composer2, 0);
                } else {
                    // Skipping leaves the previously emitted dialog in place without re-running
                    // the body.
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                RestorePasswordActivity2 restorePasswordActivity2 = (RestorePasswordActivity2) obj3;
                SlotComposer composer3 = (SlotComposer) obj;
                int intValue2 = (Integer) obj2;
                DelegatedProperty<Object>[] kPropertyArr2 = RestorePasswordActivity2.$$delegatedProperties;
                if (composer3.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Both flows are collected as state before any branching, so reading their
                    // values below ties recomposition to new ui-state and loading values.
                    ValueState collectAsState = StateFactory.collectAsState(restorePasswordActivity2.getViewModel().uiState, composer3, 0);
                    ValueState collectAsState2 = StateFactory.collectAsState(restorePasswordActivity2.getViewModel().isLoadingState, composer3, 0);
                    boolean changed3 = composer3.changed(restorePasswordActivity2);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changed3 || rememberedValue3 == emptySlot) {
                        rememberedValue3 = new StickerCloseJob(2, restorePasswordActivity2);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    // Back handling is enabled, and the remembered callback is created from the
                    // activity and recreated only if the activity instance changes.
                    CacheReleasable.handleBack(true, (Function0) rememberedValue3, composer3, 6, 0);
                    RestorePasswordUiState restorePasswordUiState = (RestorePasswordUiState) collectAsState.getValue();
                    boolean booleanValue = ((Boolean) collectAsState2.getValue()).booleanValue();
                    RestorePasswordViewModel2 viewModel = restorePasswordActivity2.getViewModel();
                    boolean changed4 = composer3.changed(viewModel);
                    Object rememberedValue4 = composer3.rememberedValue();
                    if (changed4 || rememberedValue4 == emptySlot) {
                        // Builds a function reference bound to the view model's onEvent. It is
                        // remembered per view-model instance, so the scaffold keeps receiving the
                        // same callback object until getViewModel returns a different one.
                        RestorePasswordActivity2.OnEventReference onEventReference = new RestorePasswordActivity2.OnEventReference(1, viewModel, RestorePasswordViewModel2.class, "onEvent", "onEvent(Lru/dalmenix/search2/activities/restorepassword2/RestorePasswordEvent;)V", 0);
                        composer3.updateRememberedValue(onEventReference);
                        rememberedValue4 = onEventReference;
                    }
                    // The remembered reference is passed on as the scaffold's event callback,
                    // together with the current ui state and loading flag.
                    RestorePasswordComposablesKt.RestorePasswordScaffold(restorePasswordUiState, booleanValue, (Function1) ((DismissCallback) rememberedValue4), composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
