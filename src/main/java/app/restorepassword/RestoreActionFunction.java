/*
 * Zero-argument function chosen by index: 0 takes the target as RestorePasswordFragment2, gets its
 * RestorePasswordViewModel from viewModelLazy and starts RequestCodeAgainCoroutine through
 * zp.g_2.b in that view model's scope, returning Unit; other indices return nq0.Y applied to an
 * nq0 target.
 */
package app.restorepassword;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.restorepassword.RequestCodeAgainCoroutine;
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment2;
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel;

import yads.nq0;

public final class RestoreActionFunction implements Function0 {
    public final Object $this;
    public final int index;

    public RestoreActionFunction(int index, Object target) {
        this.index = index;
        this.$this = target;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Object target = this.$this;
        switch (index) {
            case 0: {
                RestorePasswordFragment2 fragment = (RestorePasswordFragment2) target;
                ln.k_2<Object>[] delegatedProperties = RestorePasswordFragment2.$$delegatedProperties;
                RestorePasswordViewModel viewModel = (RestorePasswordViewModel) fragment.viewModelLazy.getValue();
                // Passing viewModelScope ties the coroutine to the view model rather than to the
                // fragment's view.
                zp.g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null, new RequestCodeAgainCoroutine(viewModel, null), 3);
                return Unit.INSTANCE;
            }
            default:
                // A target of any other type fails with ClassCastException.
                return nq0.Y((nq0) target);
        }
    }
}
