/*
 * Forwards a click on one album row to the adapter's callback with the album bound when this
 * listener was made, so the adapter alone decides what a tap does.
 */
package albums;

import android.view.View;

import ru.dalmenix.search2.data.PhotoAlbumData;

/**
 * Click listener.
 */
public final class PhotoAlbumClickListener implements View.OnClickListener {

    public final PhotoAlbumAdapter adapter;
    public final PhotoAlbumData album;

    public PhotoAlbumClickListener(PhotoAlbumAdapter adapter, PhotoAlbumData album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.invoke(album);
    }
}
