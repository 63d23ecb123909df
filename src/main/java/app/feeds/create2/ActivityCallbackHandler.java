/*
 * One holder object that serves two unrelated callbacks depending on how it is used: as a radio
 * widget listener its target must be a SelectPostTypeActivity, and as an RxJava Function it must
 * be a PaymentProcessViewModel. Using it in the wrong role for its target fails with
 * ClassCastException.
 */
package app.feeds.create2;

import io.reactivex.functions.Function;

import kotlin.reflect.KProperty;

import ru.quasavia.sdk.viewmodel.PaymentProcessViewModel;
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity;
import ru.dalmenix.search2.widgets.RadioWidget;

public final /* synthetic */ class ActivityCallbackHandler implements RadioWidget.OnCheckedListener, Function {
    /**
     * Kept as Object so one class can carry either target; each method casts it when called.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ ActivityCallbackHandler(Object obj) {
        this.target = obj;
    }

    @Override // ru.dalmenix.search2.widgets.RadioWidget.OnCheckedListener
    public void onChecked(boolean checked) {
        // The checked flag is not passed on; any change triggers onPostTypeChanged.
        SelectPostTypeActivity selectPostTypeActivity = (SelectPostTypeActivity) this.target;
        KProperty<Object>[] properties = SelectPostTypeActivity.delegatedProperties;
        selectPostTypeActivity.onPostTypeChanged();
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Maps the incoming throwable through the view model's static b, with the view model as
        // first argument.
        return PaymentProcessViewModel.b((PaymentProcessViewModel) this.target, (Throwable) obj);
    }
}
