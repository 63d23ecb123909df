/*
 * One Observer class serves three owners, chosen by kind. Kind 0 toggles a SharePostFragment's
 * send button, and kind 1 shows a Gender on a RegistrationMainFragment's radio buttons. Any other
 * kind passes a Boolean to a FeedsSettingsViewModel's selection holder. The owner and value types
 * must match the kind, or the casts throw ClassCastException.
 */
package app.feed2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.alsavio.FeedsSettingsViewModel;


import registration2.RegistrationMainFragment;

import ru.dalmenix.structures.enums.Gender;

public final class StateObserver implements Observer {

    public final int kind;
    public final Object owner;

    public StateObserver(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                SharePostFragment fragment = (SharePostFragment) this.owner;
                Long selectedId = (Long) value;
                // The button is enabled exactly when an id is selected, and any non-null id
                // counts, including 0.
                fragment.getBinding().sendButton.setEnabled(selectedId != null);
                break;
            }
            case 1: {
                RegistrationMainFragment fragment = (RegistrationMainFragment) this.owner;
                Gender gender = (Gender) value;
                int mapped;
                if (gender == null) {
                    mapped = -1;
                } else {
                    // Male maps to 1, Female to 2, any other Gender to 0 and null to -1.
                    mapped = gender == Gender.Male ? 1 : gender == Gender.Female ? 2 : 0;
                }
                // Only 1 and 2 change the radios and hide the error text; 0 and -1 leave the
                // current checks and error visibility as they are.
                if (mapped != 1) {
                    if (mapped == 2) {
                        fragment.getBinding().maleRadio.setChecked(false);
                        fragment.getBinding().femaleRadio.setChecked(true);
                        fragment.getBinding().genderErrorText.setVisibility(View.GONE);
                    }
                } else {
                    fragment.getBinding().maleRadio.setChecked(true);
                    fragment.getBinding().femaleRadio.setChecked(false);
                    fragment.getBinding().genderErrorText.setVisibility(View.GONE);
                }
                break;
            }
            // Every kind other than 0 and 1 lands here.
            default: {
                FeedsSettingsViewModel viewModel = (FeedsSettingsViewModel) this.owner;
                // Unboxing throws NullPointerException if value is null.
                boolean booleanValue = (Boolean) value;
                viewModel.getSelectionHolder().updateState(booleanValue);
                break;
            }
        }
    }
}
