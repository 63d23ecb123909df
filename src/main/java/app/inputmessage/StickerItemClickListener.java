package app.inputmessage;

import android.view.View;

public final class StickerItemClickListener implements View.OnClickListener {
    public final StickerGroupAdapter f$0;
    public final int f$1;

    public StickerItemClickListener(StickerGroupAdapter stickerGroupAdapter, int i) {
        this.f$0 = stickerGroupAdapter;
        this.f$1 = i;
    }

    @Override
    public final void onClick(View view) {
        StickerGroupAdapter this$0 = this.f$0;
        // The old position is redrawn first so it loses the highlight. Clicking the already
        // selected item notifies it twice.
        this$0.notifyItemChanged(this$0.getSelectedPosition());
        int i = this.f$1;
        this$0.setSelectedPosition(i);
        this$0.notifyItemChanged(i);
        this$0.getSelectionHelper().invoke(i, this$0.groupAt(i));
    }
}
