/*
 * Turns a tapped sticker position into a sticker selection. The sticker is looked up on this
 * handler's page, and its group is then found by id among the view model's current groups. Only
 * when both are found does the fragment collapse the smiles panel, select the sticker, hide the
 * button bar and report the selection.
 */
package app.inputmessage;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.common.StickerData;
import ru.dalmenix.search2.common.StickerGroup;

/**
 * Handles a sticker tap on the given page; the Integer argument is the sticker's position on that
 * page.
 */
public final class StickerSelectedHandler implements Function1 {
    public final InputMessageFragment.StickerPagerAdapter pagerAdapter;
    public final int page;
    public final InputMessageFragment fragment;

    public StickerSelectedHandler(InputMessageFragment.StickerPagerAdapter pagerAdapter, int page, InputMessageFragment fragment) {
        this.pagerAdapter = pagerAdapter;
        this.page = page;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object position) {
        Integer stickerPosition = (Integer) position;
        // getOrNull returns null for an out-of-range position, such as position 5 on a page of 3
        // stickers, and the call then has no effect.
        StickerData stickerData = kotlin.collections.CollectionsKt.getOrNull(this.pagerAdapter.getStickersForPage(this.page), stickerPosition);
        if (stickerData != null) {
            List<StickerGroup> groups = fragment.getViewModel().getStickerGroups().getValue();
            if (groups != null) {
                Iterator iterator = groups.iterator();
                Object found = null;
                // Linear search for the first group whose id equals the sticker's group id. When
                // ids repeat, the earliest group wins.
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object group = iterator.next();
                    if (((StickerGroup) group).getId() == stickerData.getGroupId()) {
                        found = group;
                        break;
                    }
                }
                StickerGroup stickerGroup = (StickerGroup) found;
                if (stickerGroup != null) {
                    // The panel is collapsed before the view model changes, and the fragment is
                    // told of the selection last.
                    fragment.collapseSmilesPanel();
                    fragment.getViewModel().selectSticker(stickerData);
                    fragment.hideButtonBar();
                    fragment.onStickerSelected(stickerGroup, stickerData);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
