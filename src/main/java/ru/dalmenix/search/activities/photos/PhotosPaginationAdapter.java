/*
 * Builds and binds the grid cells for the photo pagination controller. Each Holder inflates one
 * photos_item view in createView and fills it again on every onBindViewHolder call with the
 * rating, vote count, medium image and a status badge. Tapping a cell opens photo details, except
 * for blocked photos, where the tap reveals a remove button whose click goes to the
 * OnRemoveListener the activity passed in.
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
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborImageView;
import ru.dalmenix.structures.PhotoData;
import ru.dalmenix.structures.enums.PhotoStatus;

/**
 * Carries the same profile, album and password values as the strategy, so details opened from a
 * cell refer to the same list.
 */
class PhotosPaginationAdapter implements PaginationAdapter<PhotoData> {
    private final PhotosMainActivity photosMainActivity;
    private final long profileId;
    private final long albumId;
    private final String password;
    private final OnRemoveListener onRemovePhoto;
    private final TransitionManager transitionManager;
    private final ImageLoader imageLoader;

    public PhotosPaginationAdapter(PhotosMainActivity photosMainActivity, long profileId, long albumId, String password, OnRemoveListener onRemovePhoto) {
        this.transitionManager = ServiceLocator.getService(TransitionManager.class);
        this.imageLoader = ServiceLocator.getService(ImageLoader.class);
        this.photosMainActivity = photosMainActivity;
        this.profileId = profileId;
        this.albumId = albumId;
        this.password = password;
        this.onRemovePhoto = onRemovePhoto;
    }

    @Override
    public PaginationAdapter.PaginationViewHolder<PhotoData> onCreateViewHolder() {
        // A new Holder per call; each one keeps references to its own inflated views.
        return new Holder();
    }

    /**
     * The view fields are set in createView, which has to run before onBindViewHolder or binding
     * would hit null views.
     */
    private class Holder implements PaginationAdapter.PaginationViewHolder<PhotoData> {
        private View view;
        private TaborImageView image;
        private TextView rateText;
        private TextView votesText;
        private TextView statusText;
        private View removeView;

        @Override
        public View createView(ViewGroup parent) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_item, parent, false);
            image = view.findViewById(R.id.photo_list_item_image);
            rateText = view.findViewById(R.id.photo_list_item_rate);
            votesText = view.findViewById(R.id.photo_list_item_votes);
            statusText = view.findViewById(R.id.status_text);
            removeView = view.findViewById(R.id.remove_view);

            return view;
        }

        @Override
        public void onBindViewHolder(final PhotoData photoData, final int position) {
            rateText.setText(String.valueOf(photoData.photoInfo.rating));
            votesText.setText(String.valueOf(photoData.photoInfo.votesCount));
            // Cleared first so a reused cell does not show the previous photo while the
            // medium-sized image loads.
            image.setBitmap(null);
            imageLoader.loadImageToTarget(image, photoData.photoInfo.photo.toMedium());

            // Hidden on every bind because an earlier blocked photo's tap may have left it visible
            // in this reused cell.
            removeView.setVisibility(View.GONE);

            // Confirmed photos get a badge only when primary; non-primary ones hide it and clear
            // its background and text.
            if (photoData.photoInfo.status == PhotoStatus.Confirmed) {
                if (photoData.photoInfo.isPrimary) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setBackgroundResource(R.drawable.primary_photo_text_bg);
                    statusText.setText(R.string.photos_item_primary_photo);
                } else {
                    statusText.setVisibility(View.GONE);
                    statusText.setBackground(null);
                    statusText.setText("");
                }
            } else if (photoData.photoInfo.status == PhotoStatus.OnCheck) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setBackgroundResource(R.drawable.oncheck_photo_text_bg);
                statusText.setText(R.string.photos_item_oncheck_photo);
            } else if (photoData.photoInfo.status == PhotoStatus.Blocked) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setBackgroundResource(R.drawable.blocked_photo_text_bg);
                statusText.setText(R.string.photos_item_blocked_photo);
            }

            if (photoData.photoInfo.status != PhotoStatus.Blocked) {
                // The list position and password are passed along with the ids, so the details
                // screen knows which item was tapped.
                view.setOnClickListener(view -> transitionManager.openDetails(photosMainActivity, profileId, photoData.id, albumId, position, password));
            } else {
                // Blocked photos can't be opened; a tap reveals the remove button instead
                view.setOnClickListener(view -> removeView.setVisibility(View.VISIBLE));
            }

            // Set for every photo, but the button only becomes visible through the blocked-photo
            // tap above.
            removeView.setOnClickListener(view -> onRemovePhoto.onRemove(photoData));
        }
    }

    /**
     * Implemented by the activity's OnRemovePhoto, which sends DeletePhotoCommand.
     */
    public interface OnRemoveListener {
        void onRemove(PhotoData photoData);
    }
}
