/*
 * Click listener that dismisses the CloudsCardPaymentState it was built with, on every click,
 * whichever view reports it.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CloudsCardPaymentState dialog;

    public DismissClickListener(CloudsCardPaymentState cloudsCardPaymentState) {
        this.dialog = cloudsCardPaymentState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CloudsCardPaymentState cloudsCardPaymentState = this.dialog;
        cloudsCardPaymentState.dismiss();
    }
}
