/*
 * One click listener class serves two kinds of host, picked by the tag given at construction.
 * onClick casts host to the type its tag expects, so a mismatched host and tag fail with
 * ClassCastException on the click, not when the listener is built.
 */
package app.ui.profile3;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.deleteprofile.RateAppDialogFragment;

import ru.dalmenix.search.VendorUtils;

/**
 * Tag 0 needs a HeartOfferedFragment host and accepts the offer. Any other tag needs a
 * RateAppDialogFragment host and opens the store's rating.
 */
public final class TaggedClickListener implements View.OnClickListener {

    public final int tag;

    public final Fragment host;

    public TaggedClickListener(Fragment host, int tag) {
        this.tag = tag;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.tag) {
            case 0:
                HeartOfferedFragment heartOfferedFragment = (HeartOfferedFragment) this.host;
                // Passing true here is the counterpart of DisableClickListener, which passes false
                // to the same method.
                heartOfferedFragment.getViewModel().acceptOrReject(true);
                return;
            default:
                FragmentActivity activity = ((RateAppDialogFragment) this.host).getActivity();
                // getActivity returns null once the dialog fragment is detached, and then the
                // click does nothing.
                if (activity != null) {
                    VendorUtils.rateApp(activity);
                }
                return;
        }
    }
}
