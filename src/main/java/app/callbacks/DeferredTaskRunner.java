/*
 * Zero-argument callback that runs one of six actions on its target, picked by the kind fixed at
 * construction. The target must be the type that the chosen case casts it to, or invoke fails with
 * a ClassCastException. Kind 0 sends AddPhoto to a Function1, 1 runs a back press, 2 selects all
 * text in a controller, 3 clears the authorization message, 4 delegates to gf0.o and any other
 * value to nq0.H.
 */
package app.callbacks;

import app.ui.util.BackPressHost;
import authorization3.AuthorizationViewModel;
import frame.TextFieldValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import selection.Selection;
import text.TextRanges;
import textinput.TextSelectionController;
import app.userprofile.ProfileActionsFragment;
import yads.gf0;
import yads.nq0;

public final class DeferredTaskRunner implements Function0 {
    public final Object target;
    public final int kind;
    public DeferredTaskRunner(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }
    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(ProfileActionsFragment.Action.AddPhoto.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return BackPressHost.onBackPress((BackPressHost) target);
            case 2: {
                TextSelectionController controller = (TextSelectionController) target;
                // select the whole text
                TextFieldValue selected = TextSelectionController.createValue(controller.getCurrentValue().content, TextRanges.range(0, controller.getCurrentValue().content.text.length()));
                // The listener receives the all-text value before the controller updates its own
                // fields. For a 5-character text the range spans offsets 0 to 5.
                controller.onValueChange.invoke(selected);
                long range = selected.range;
                controller.previousSelection = new Selection(range);
                // Only the range of the stored value is replaced. refresh(true) runs after both
                // previousSelection and value hold the new range.
                controller.value = TextFieldValue.copy(controller.value, null, range, 5);
                controller.refresh(true);
                return Unit.INSTANCE;
            }
            case 3: {
                AuthorizationViewModel viewModel = (AuthorizationViewModel) target;
                viewModel.state.message = null;
                viewModel.showMessage(null);
                return Unit.INSTANCE;
            }
            case 4:
                return gf0.o((gf0) target);
            default:
                return nq0.H((nq0) target);
        }
    }
}
