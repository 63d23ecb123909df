package app.inputmessage;

import android.view.View;

public final class GroupClickListener implements View.OnClickListener {
    public final StickerAdapter f$0;
    public final int f$1;

    public GroupClickListener(StickerAdapter stickerAdapter, int i) {
        this.f$0 = stickerAdapter;
        this.f$1 = i;
    }

    @Override
    public final void onClick(View view) {
        // Passes the position captured at bind time. With no listener attached, the click does
        // nothing.
        StickerSelectedHandler stickerSelectedHandler = this.f$0.getListener();
        if (stickerSelectedHandler != null) {
            stickerSelectedHandler.invoke(Integer.valueOf(this.f$1));
        }
    }
}
