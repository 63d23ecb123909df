/*
 * One Observer class serves two owners, chosen by kind. Kind 0 shows a TaborError on a
 * SharePostFragment through the TransitionManager. Any other kind sets the phone field prefix of a
 * RegistrationPhoneFragment from a code string. The owner and value must match the kind, or the
 * casts throw ClassCastException.
 */
package app.feed2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import account.TransitionManager;

import registration2.RegistrationPhoneFragment;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.widgets.TextInputWidget;

public final class FeedObserver implements Observer {
    public final int kind;
    public final Fragment owner;

    public FeedObserver(Fragment owner, int kind) {
        super();
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                TaborError error = (TaborError) value;
                SharePostFragment shareFragment = (SharePostFragment) this.owner;
                // The TransitionManager is fetched from the ServiceLocator on every change.
                ServiceLocator.getService(TransitionManager.class).showFragmentErrorText(shareFragment, error);
                break;
            default:
                RegistrationPhoneFragment fragment = (RegistrationPhoneFragment) this.owner;
                String code = (String) value;
                TextInputWidget textInputWidget = fragment.getBinding().phoneNumberView;
                String prefix;
                // A null code gives an empty prefix; for example, the code "7" gives the prefix
                // "+7".
                if (code == null || (prefix = "+".concat(code)) == null) {
                    prefix = "";
                }
                textInputWidget.setPrefix(prefix);
        }
    }
}
