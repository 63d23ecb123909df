/*
 * Binds every non-null ProfileData update into the fragment through bindProfile. A null update is
 * dropped, and the fragment keeps showing what it last bound.
 */
package app.hearts;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.data.ProfileData;

public final class ProfileUpdateObserver implements Observer {
    public final YourHeartFragment fragment;

    public ProfileUpdateObserver(final YourHeartFragment yourHeartFragment) {
        this.fragment = yourHeartFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast fails with ClassCastException for any value that is not a ProfileData or null.
        final ProfileData profileData = (ProfileData) value;
        final ln.k_2<Object>[] delegatedProperties = YourHeartFragment.delegatedProperties;
        if (profileData != null) {
            this.fragment.bindProfile(profileData);
        }
    }
}
