/*
 * Click listener that passes its fixed position to the sticker adapter's listener. The listener is
 * read at click time, so one set after construction is still used, and a click with no listener
 * set does nothing.
 */
package app.inputmessage;

import android.view.View;

public final class GroupClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public GroupClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StickerSelectedHandler stickerSelectedHandler = this.adapter.getListener();
        if (stickerSelectedHandler != null) {
            stickerSelectedHandler.invoke(Integer.valueOf(this.position));
        }
    }
}
