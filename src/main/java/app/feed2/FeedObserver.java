package app.feed2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import errors.ErrorHandler;

import kotlin.reflect.KProperty;

import registration2.RegistrationPhoneFragment;

import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.widgets.TextInputWidget;

public final class FeedObserver implements Observer {
    public final int kind;
    public final Fragment owner;

    public FeedObserver(Fragment owner, int i) {
        super();
        this.owner = owner;
        this.kind = i;
    }

    @Override
    public final void onChanged(Object t) {
        // Kind 0 needs a SharePostFragment owner and a TaborError. Any other kind needs a
        // RegistrationPhoneFragment owner and a String or null. A wrong pairing throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                TaborError it = (TaborError) t;
                SharePostFragment this_ = (SharePostFragment) this.owner;
                int offset = SharePostFragment.initialOffset;
                ((ErrorHandler) this_.errorHandler.getValue()).showFragmentErrorText(this_, it);
                break;
            default:
                RegistrationPhoneFragment fragment = (RegistrationPhoneFragment) this.owner;
                String arg0 = (String) t;
                KProperty<Object>[] properties = RegistrationPhoneFragment.$$delegatedProperties;
                TextInputWidget textInputWidget = fragment.getBinding().phoneInput;
                String str2;
                // A null code gives an empty prefix, and "7" becomes "+7".
                if (arg0 == null || (str2 = "+".concat(arg0)) == null) {
                    str2 = "";
                }
                textInputWidget.setPrefix(str2);
        }
    }
}
