/*
 * A no-argument callback that switches on kind. Kind 0 collects the indices of items that lie
 * wholly within the visible span. Kind 1 sends a photo-viewer likes click and kind 2 opens the
 * UserName settings fragment. Kind 3 and any other kind return the results of hc3.a and tq3.q6.
 */
package app.chat.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;
import app.settings.SettingsMainMenuFragment;
import yads.hc3;
import yads.tq3;

public final class MultiTask implements Function0 {
    public final int kind;
    public final Object target;

    public MultiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Indices of the items that lie fully inside the viewport
                k0.m0_2 listState = (k0.m0_2) target;
                List<k0.l_2> list = listState.j().j();
                // index is the high 32 bits of a(), the end that each item's end is compared with.
                int index = (int) (listState.j().a() >> 32);
                Iterable $this$mapNotNull$iv = (Iterable) list;
                ArrayList destination$iv$iv = new ArrayList();
                Iterator it = $this$mapNotNull$iv.iterator();
                while (it.hasNext()) {
                    Object element$iv$iv = it.next();
                    k0.l_2 itemInfo = (k0.l_2) element$iv$iv;
                    int offset = itemInfo.getOffset();
                    int itemEnd = itemInfo.a() + offset;
                    Integer returnValue$iv$iv = null;
                    // An item is kept only when its offset is at least 0 and offset plus a() does
                    // not pass index. With index 800, an item at offset 700 with a() of 80 ends at
                    // 780 and is kept, while an offset of -10 or an end of 820 drops it.
                    boolean fullyVisible = itemEnd <= index ? itemInfo.getOffset() >= 0 : false;
                    if (fullyVisible) {
                        returnValue$iv$iv = Integer.valueOf(itemInfo.getIndex());
                    }
                    // Items that fail the test leave returnValue null and are skipped, so the
                    // result holds the kept indices in iteration order and may be empty.
                    if (returnValue$iv$iv != null) {
                        destination$iv$iv.add(returnValue$iv$iv);
                    }
                }
                return destination$iv$iv;
            }
            case 1: {
                ((Function1) target).invoke(PhotoViewerAction.LikesClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                ((SettingsMainMenuFragment) target).showFragment("UserName", true);
                return Unit.INSTANCE;
            }
            case 3:
                return hc3.a((zp.o1_2) (zp.h2_2) target);
            default:
                return tq3.q6((tq3) target);
        }
    }
}
