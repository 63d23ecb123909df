package app.callbacks3;

import app.ui.util.BackPressHost;

public final class BackPressRunnable implements Runnable {
    public final /* synthetic */ StoreCategoryFragment f$0;

    public /* synthetic */ BackPressRunnable(StoreCategoryFragment storeCategoryFragment) {
        this.f$0 = storeCategoryFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StoreCategoryFragment this$0 = this.f$0;
        // getActivity() is null once the fragment is detached, so the press is dropped. An
        // attached activity that is not a BackPressHost makes the cast throw.
        BackPressHost backPressHost = (BackPressHost) this$0.getActivity();
        if (backPressHost == null) {
            return;
        }
        backPressHost.onBackPressed();
    }
}
