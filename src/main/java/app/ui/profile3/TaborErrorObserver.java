/*
 * Reacts to each emitted TaborError by first hiding the fragment's progress view and then handing
 * the fragment and the error to its transition helper's showFragmentError.
 */
package app.ui.profile3;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class TaborErrorObserver implements Observer {
    public final HeartOfferedFragment owner;

    public TaborErrorObserver(HeartOfferedFragment owner) {
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        TaborError taborError = (TaborError) value;
        this.owner.getBinding().popProgressView.setVisible(false);
        this.owner.getTransition().showFragmentError(this.owner, taborError);
    }
}
