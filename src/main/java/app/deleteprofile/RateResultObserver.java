/*
 * Observer that runs on each rating value. It packs the value into a bundle under
 * extra.EXTRA_RATE, delivers the bundle to the parent of DeleteProfileDialog2, and then dismisses
 * the dialog.
 */
package app.deleteprofile;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import app.links.UiExtensionsKt;

import kotlin.Pair;

public final class RateResultObserver implements Observer {
    public final DeleteProfileDialog2 dialog;

    public RateResultObserver(DeleteProfileDialog2 deleteProfileDialog2) {
        this.dialog = deleteProfileDialog2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Pair[] pairArr = new Pair[1];
        // A value that is not an Integer throws ClassCastException here. A null rating passes the
        // cast and is stored as the entry's value.
        Integer rate = (Integer) obj;
        pairArr[0] = new Pair<>("extra.EXTRA_RATE", rate);
        Bundle bundleOf = BundleKt.bundleOf(pairArr);
        DeleteProfileDialog2 deleteProfileDialog2 = this.dialog;
        UiExtensionsKt.deliverResultToParent(deleteProfileDialog2, bundleOf);
        deleteProfileDialog2.dismiss();
    }
}
