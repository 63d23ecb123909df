/*
 * Binds photo album rows for a paginated list. onCreateViewHolder hands the framework a new
 * Holder: createView inflates one row and caches its child views, and onBindViewHolder fills them
 * from a PhotoAlbumData. The preview picture depends on the album's status. A click on a row asks
 * the activity to open that album's photos for the profile given at construction. One image loader
 * per adapter, looked up from the service locator, serves every holder.
 */
package ru.dalmenix.search.activities.photos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.quanotro.pagination_framework.PaginationAdapter;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborImageView;
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.data.PhotoAlbumData;

class PhotoAlbumsPaginationAdapter implements PaginationAdapter<PhotoAlbumData> {
    private final AlbumsMainActivity albumsMainActivity;
    private final long profileId;

    public PhotoAlbumsPaginationAdapter(AlbumsMainActivity albumsMainActivity, long profileId) {
        this.albumsMainActivity = albumsMainActivity;
        this.profileId = profileId;
    }

    @Override
    public PaginationViewHolder<PhotoAlbumData> onCreateViewHolder() {
        return new Holder();
    }

    /**
     * Holder keeps the child views found in createView, so createView must run before
     * onBindViewHolder or every field it uses is still null.
     */
    private class Holder implements PaginationViewHolder<PhotoAlbumData> {
        private View view;
        private TaborImageView image;
        private TextView titleText;
        private TextView countText;
        private TaborRelativeDateTimeView putDate;

        @Override
        public View createView(ViewGroup parent) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_album_list_item_layout, parent, false);
            image = view.findViewById(R.id.photo_album_list_item_image);
            titleText = view.findViewById(R.id.photo_album_list_item_title);
            countText = view.findViewById(R.id.photo_album_list_item_count);
            putDate = view.findViewById(R.id.photo_album_list_item_date);
            return view;
        }

        @Override
        public void onBindViewHolder(PhotoAlbumData data, int position) {
            titleText.setText(data.photoAlbumInfo.title);
            countText.setText(String.valueOf(data.photoAlbumInfo.photosCount));
            putDate.setDate(data.photoAlbumInfo.putDate);
            // Clearing the bitmap first stops a picture from an earlier bind staying visible when
            // this album shows a drawable or is still loading.
            image.setBitmap(null);
            switch (data.photoAlbumInfo.status){
                case Public:
                    // Only a public album with at least one photo loads its medium-size preview
                    // through the image loader. An empty public album has no preview, so it gets a
                    // fixed placeholder instead.
                    if (data.photoAlbumInfo.photosCount != 0){
                        image.setBitmap(null);
                        imageLoader.loadImageToTarget(image, data.photoAlbumInfo.preview.toMedium());
                    } else {
                        image.setDrawableResource(R.drawable.ic_album_empty);
                    }
                    break;
                case Private:
                    image.setDrawableResource(R.drawable.ic_album_password);
                    break;
                case Friends:
                    image.setDrawableResource(R.drawable.ic_album_private);
                    break;
            }
            // The listener captures this bind's data, so rebinding the holder replaces it with the
            // new album's id; the third argument is always null here.
            view.setOnClickListener(view -> albumsMainActivity.tryOpenPhotos(profileId, data.id, null));
        }
    }

    /**
     * Initialised when the adapter is constructed, so it is ready before any holder binds; holders
     * reach it through the enclosing instance.
     */
    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
}
