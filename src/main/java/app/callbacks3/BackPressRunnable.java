package app.callbacks3;

import androidx.fragment.app.FragmentActivity;

public final class BackPressRunnable implements Runnable {
    public final StoreCategoryFragment fragment;

    public BackPressRunnable(StoreCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // getActivity() is null once the fragment is detached, so the press is dropped.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
