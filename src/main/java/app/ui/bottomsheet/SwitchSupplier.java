/*
 * A no-argument action selected by kind. Kind 0 calls the ColorTheme's onDismiss. Kind 1 asks the
 * fragment's activity to handle a back press. Kind 2 builds a PhoneLocationViewModel from the
 * activity's intent. Other kinds resolve a Deferred and return its result. Kinds 0 and 1 return
 * Unit, while the others return a created or resolved object.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity;
import ru.dalmenix.search2.activities.settings.phone.location.PhoneLocationViewModel;

import app.filepreview.FilesSelectFragment;
import app.ui.util.BackPressHost;

import reflect.PropertyRef;

import yads.Deferred;

public final class SwitchSupplier implements Function0 {

    public final int kind;
    public final Object target;

    /**
     * The constructor stores the target untyped. Invoke casts it to the class its kind expects and
     * throws if they do not match.
     */
    public SwitchSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                ((ColorTheme) target).onDismiss.invoke();
                result = Unit.INSTANCE;
                break;

            case 1:
                FilesSelectFragment fragment;

                fragment = (FilesSelectFragment) target;
                PropertyRef<Object>[] delegatedProperties = FilesSelectFragment.delegatedProperties;

                BackPressHost backPressHost = fragment.getActivity();
                // A null activity skips the back press, and the call still returns Unit.
                if (backPressHost != null) {
                    backPressHost.onBackPressed();
                }

                result = Unit.INSTANCE;
                break;

            case 2:
                ChangeLocationActivity activity;
                activity = (ChangeLocationActivity) target;

                PropertyRef<Object>[] properties;
                properties = ChangeLocationActivity.properties;
                String stringExtra;
                stringExtra = activity.getIntent().getStringExtra("extra.LAST_PHONE_DIGITS");
                // A missing extra is replaced by an empty string, so the view model never receives
                // null.
                result = new PhoneLocationViewModel(stringExtra != null ? stringExtra : "");
                break;

            default:
                // For any kind above 2, the target must be a Deferred.
                result = Deferred.resolve((Deferred) target);
                break;
        }
        return result;
    }
}
