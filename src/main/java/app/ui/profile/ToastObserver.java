package app.ui.profile;

import ru.dalmenix.search2.activities.feeds.user.UserFeedsFragment;

import android.widget.Toast;

import androidx.lifecycle.Observer;

public final class ToastObserver implements Observer {
    public final UserFeedsFragment owner;

    public ToastObserver(UserFeedsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        Integer messageRes = (Integer) value;
        // Null emissions are ignored; the value is used as a string resource id.
        if (messageRes != null) {
            Toast.makeText(owner.requireContext(), messageRes.intValue(), Toast.LENGTH_SHORT).show();
        }
    }
}
