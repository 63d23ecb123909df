package app.callbacks3;

import androidx.fragment.app.FragmentActivity;

public final class BackPressRunnable implements Runnable {
    public final /* synthetic */ StoreCategoryFragment f$0;

    public /* synthetic */ BackPressRunnable(StoreCategoryFragment storeCategoryFragment) {
        this.f$0 = storeCategoryFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StoreCategoryFragment this$0 = this.f$0;
        // getActivity() is null once the fragment is detached, so the press is dropped.
        FragmentActivity activity = this$0.getActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
