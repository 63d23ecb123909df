/*
 * On each change to the sticker group list, installs a new StickerPagerAdapter built from the
 * captured int and a new StickerGroupAdapter for the groups row. It then gives the group adapter a
 * ChangePhoneRepository as its selection helper.
 */
package app.inputmessage;

import androidx.lifecycle.Observer;

import app.layout.ChangePhoneRepository;

import java.util.List;

public final class StickerGroupsObserver implements Observer {
    public final InputMessageFragment f$0;
    public final int f$1;

    public StickerGroupsObserver(InputMessageFragment inputMessageFragment, int i) {
        this.f$0 = inputMessageFragment;
        this.f$1 = i;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        ln.k_2<Object>[] kPropertyArr = InputMessageFragment.delegatedProperties13;
        InputMessageFragment this$0 = this.f$0;
        this$0.getBinding().stickersViewPager.setAdapter(this$0.new StickerPagerAdapter(this.f$1));
        // A null list is replaced by sm.v_2.b, so the adapter is never built from null.
        StickerGroupAdapter stickerGroupAdapter = new StickerGroupAdapter(list == null ? sm.v_2.b : list);
        this$0.getBinding().stickerGroupsRecyclerView.setAdapter(stickerGroupAdapter);
        stickerGroupAdapter.selectionHelper = new ChangePhoneRepository(1, this$0);
    }
}
