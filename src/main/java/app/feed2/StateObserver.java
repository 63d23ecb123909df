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
    public final void onChanged(Object t) {
        // Kind 0 needs a SharePostFragment and a Long or null. Kind 1 needs a
        // RegistrationMainFragment and a Gender or null. Other kinds need a FeedsSettingsViewModel
        // and a Boolean.
        switch (this.kind) {
            case 0: {
                SharePostFragment this_ = (SharePostFragment) this.owner;
                Long selectedId = (Long) t;
                // Sharing is enabled only while some id is selected.
                this_.getBinding().sendButton.setEnabled(selectedId != null);
                break;
            }
            case 1: {
                RegistrationMainFragment this_ = (RegistrationMainFragment) this.owner;
                Gender gender = (Gender) t;
                int mapped;
                // Null maps to -1. Any value other than 1 or 2 leaves both buttons and the hint
                // untouched.
                if (gender == null) {
                    mapped = -1;
                } else {
                    mapped = gender == Gender.Male ? 1 : gender == Gender.Female ? 2 : 0;
                }
                if (mapped != 1) {
                    if (mapped == 2) {
                        this_.getBinding().maleRadio.setChecked(false);
                        this_.getBinding().femaleRadio.setChecked(true);
                        this_.getBinding().genderErrorText.setVisibility(View.GONE);
                    }
                } else {
                    this_.getBinding().maleRadio.setChecked(true);
                    this_.getBinding().femaleRadio.setChecked(false);
                    this_.getBinding().genderErrorText.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                FeedsSettingsViewModel this_ = (FeedsSettingsViewModel) this.owner;
                // Unboxing throws NullPointerException if t is null.
                boolean booleanValue = (Boolean) t;
                this_.getSelectionHolder().updateState(booleanValue);
                break;
            }
        }
    }
}
