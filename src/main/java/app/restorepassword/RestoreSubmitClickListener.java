/*
 * Click listener on RestorePasswordFragment that asks for a new code: it gets the fragment's
 * RestorePasswordViewModel and starts RequestCodeAgainCoroutine through zp.g_2.b in that view
 * model's viewModelScope, with the same arguments as index 0 of RestoreActionFunction.
 */
package app.restorepassword;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import ru.dalmenix.search2.activities.restorepassword.RequestCodeAgainCoroutine;
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment;
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel;

public final class RestoreSubmitClickListener implements View.OnClickListener {
    public final RestorePasswordFragment this$0;

    public RestoreSubmitClickListener(RestorePasswordFragment value) {
        this.this$0 = value;
    }

    @Override
    public final void onClick(View view) {
        ln.k_2<Object>[] delegatedProperties = RestorePasswordFragment.$$delegatedProperties;
        RestorePasswordViewModel viewModel = this$0.getViewModel();
        // The scope belongs to the view model, so the request outlives the fragment's view.
        zp.g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null, new RequestCodeAgainCoroutine(viewModel, null), 3);
    }
}
