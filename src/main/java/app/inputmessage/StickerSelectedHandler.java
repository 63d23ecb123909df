package app.inputmessage;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.common.StickerData;
import ru.dalmenix.search2.common.StickerGroup;

/**
 * Handles a sticker tap on page f$1; the Integer argument is the sticker's position on that page.
 */
public final class StickerSelectedHandler implements Function1 {
    public final InputMessageFragment.StickerPagerAdapter f$0;
    public final int f$1;
    public final InputMessageFragment f$2;

    public StickerSelectedHandler(InputMessageFragment.StickerPagerAdapter stickerPagerAdapter, int i, InputMessageFragment inputMessageFragment) {
        this.f$0 = stickerPagerAdapter;
        this.f$1 = i;
        this.f$2 = inputMessageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        InputMessageFragment.StickerPagerAdapter this_with = this.f$0;
        int i = this.f$1;
        InputMessageFragment this$0 = this.f$2;
        Integer num = (Integer) obj;
        // A null sticker ends the handler with no effect.
        StickerData stickerData = kotlin.collections.CollectionsKt.getOrNull(this_with.getStickersForPage(i), num);
        if (stickerData != null) {
            // If there is no current group list, or no group whose id equals the sticker's group
            // id, nothing happens. The first matching group wins.
            List<StickerGroup> collection = this$0.getViewModel().getStickerGroups().getValue();
            if (collection != null) {
                Iterator iterator = collection.iterator();
                Object next = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next2 = iterator.next();
                    if (((StickerGroup) next2).getId() == stickerData.getGroupId()) {
                        next = next2;
                        break;
                    }
                }
                StickerGroup stickerGroup = (StickerGroup) next;
                if (stickerGroup != null) {
                    // The panel collapses before the selection is recorded. onStickerSelected is
                    // called last, after the button bar is hidden.
                    this$0.collapseSmilesPanel();
                    this$0.getViewModel().selectSticker(stickerData);
                    this$0.hideButtonBar();
                    this$0.onStickerSelected(stickerGroup, stickerData);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
