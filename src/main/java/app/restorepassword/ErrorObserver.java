/*
 * LiveData observer that takes each TaborError and hands it, with the RestorePasswordNewFragment,
 * to showFragmentErrorText on the TransitionManager from the fragment's viewModelProvider
 * delegate, read through its first delegated property.
 */
package app.restorepassword;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.client.api.TaborError;

import account.TransitionManager;

public final class ErrorObserver implements Observer {
    public final RestorePasswordNewFragment this$0;

    public ErrorObserver(RestorePasswordNewFragment value) {
        this.this$0 = value;
    }

    @Override
    public final void onChanged(Object object) {
        TaborError error = (TaborError) object;
        ln.k_2<Object>[] delegatedProperties = RestorePasswordNewFragment.$$delegatedProperties;
        RestorePasswordNewFragment fragment = this$0;
        ((TransitionManager) fragment.viewModelProvider.getValue(RestorePasswordNewFragment.$$delegatedProperties[0])).showFragmentErrorText(fragment, error);
    }
}
