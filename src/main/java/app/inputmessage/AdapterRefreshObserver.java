/*
 * Observer that asks the fragment's sticker view pager adapter to refresh its pages whenever the
 * observed list changes. The list value itself is cast but never read.
 */
package app.inputmessage;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class AdapterRefreshObserver implements Observer {
    public final InputMessageFragment f$0;

    public AdapterRefreshObserver(InputMessageFragment inputMessageFragment) {
        this.f$0 = inputMessageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        InputMessageFragment.StickerPagerAdapter stickerPagerAdapter;
        List list = (List) obj;
        ln.k_2<Object>[] kPropertyArr = InputMessageFragment.delegatedProperties13;
        PagerAdapter adapter = this.f$0.getBinding().stickersViewPager.getAdapter();
        // The pager may hold no adapter, or an adapter of another type. In either case nothing is
        // refreshed.
        if (adapter instanceof InputMessageFragment.StickerPagerAdapter) {
            stickerPagerAdapter = (InputMessageFragment.StickerPagerAdapter) adapter;
        } else {
            stickerPagerAdapter = null;
        }
        if (stickerPagerAdapter != null) {
            stickerPagerAdapter.refreshPages();
        }
    }
}
