package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import androidx.compose.runtime.d2_2;
import selection.ListToggle;

/**
 * Toggles one index in selectedItems and resubmits all five section states through
 * ProfileInfoMainSections.submit.
 */
public final class ListValueUpdateA implements Function1 {
    public final FormConfig formConfig;
    public final d2_2 firstState;
    public final d2_2 secondState;
    public final d2_2 selectedItems;
    public final d2_2 fourthState;
    public final d2_2 fifthState;

    public ListValueUpdateA(d2_2 selectedItems, d2_2 firstState, d2_2 secondState, d2_2 fourthState, d2_2 fifthState, FormConfig formConfig) {
        this.selectedItems = selectedItems;
        this.formConfig = formConfig;
        this.firstState = firstState;
        this.secondState = secondState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke(Object obj) {
        d2_2 selected = this.selectedItems;
        // The argument must be a Number; its int value is the index passed to ListToggle.toggle.
        selected.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) selected.getValue(), true));
        // Argument position matters here. This class passes the toggled list third, while
        // ListValueUpdateB passes it fourth and ListValueUpdateC passes it fifth.
        ProfileInfoMainSections.submit(firstState, secondState, selected, fourthState, fifthState, formConfig);
        return Unit.INSTANCE;
    }
}
