/*
 * Click handler that reports the chosen auth id to the parent fragment manager and then closes the
 * dialog. It puts the id under EXTRA_AUTH_ID in a one-entry bundle, hands that bundle with
 * AuthActivityDialogFragment.REQUEST_KEY to h0, then dismisses the fragment.
 */
package app.profile.dialog;

import android.os.Bundle;
import android.view.View;

public final class ResultClickListener implements View.OnClickListener {
    public final long authId;
    public final AuthActivityDialogFragment fragment;

    public ResultClickListener(AuthActivityDialogFragment authActivityDialogFragment, long j) {
        this.fragment = authActivityDialogFragment;
        this.authId = j;
    }

    @Override
    public final void onClick(View view) {
        String str = AuthActivityDialogFragment.REQUEST_KEY;
        rm.o_2[] pairArr = new rm.o_2[1];
        Long l = this.authId;
        pairArr[0] = new rm.o_2<>("EXTRA_AUTH_ID", l);
        Bundle selectedIntent = g5.d_2.b(pairArr);
        AuthActivityDialogFragment authActivityDialogFragment = this.fragment;
        // The result is sent before dismiss, so the parent manager is fetched while the fragment
        // is still attached.
        authActivityDialogFragment.getParentFragmentManager().h0(selectedIntent, str);
        authActivityDialogFragment.dismiss();
    }
}
