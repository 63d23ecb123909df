/*
 * Shows a message's photos in one horizontal row, loading each through the given ImageLoader into
 * a TaborImageView, and reports taps and long presses by photo index. loadImages rebuilds the row
 * from scratch on each call. A single photo is shown at full size with its own proportions, while
 * several photos share the width equally. The index given to listeners is the photo's place in the
 * list, fixed when its view is created.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.structures.Avatar;

public class MessageImageListView extends FrameLayout {

    public MessageImageListView(Context context) {
        super(context);

        init();
    }

    public MessageImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MessageImageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private LinearLayout contentFrame;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_image_list, this);
        contentFrame = findViewById(R.id.content_frame);
    }

    public void loadImages(ImageLoader imageLoader, List<Avatar> photos) {
        // Old images are dropped first, so an empty list leaves the row empty; the early return
        // also keeps params non-null for the last step.
        contentFrame.removeAllViews();

        if (photos.isEmpty()) {
            return;
        }

        LinearLayout.LayoutParams params = null;
        for (Avatar photo : photos) {
            View imageWithPhoto = createImageViewWithPhoto(imageLoader, photo, photos.size() == 1);
            // The child count before addView equals this photo's index: 0 for the first, 1 for the
            // second, and so on.
            imageWithPhoto.setOnClickListener(createOnPhotoClickedListener(contentFrame.getChildCount()));
            imageWithPhoto.setOnLongClickListener(createOnContextMenuListener(contentFrame.getChildCount()));
            // Width 0 with weight 1 splits the row equally, so three photos each get a third of
            // the width, less margins.
            params = createParams();
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.taborSpaceBetweenTexts);
            contentFrame.addView(imageWithPhoto, params);
        }

        // The last image needs no spacing after it
        params.rightMargin = 0;
    }

    private OnClickListener createOnPhotoClickedListener(final int index) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after loadImages still works.
                if (onPhotoClickedListener != null) {
                    onPhotoClickedListener.onPhotoClicked(index);
                }
            }
        };
    }

    private OnLongClickListener createOnContextMenuListener(final int index) {
        return new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onContextMenuListener != null) {
                    onContextMenuListener.onContextMenu(index);
                    // The long press is consumed only when a listener exists; otherwise returning
                    // false leaves the default long-click handling in place.
                    return true;
                }

                return false;
            }
        };
    }

    private LinearLayout.LayoutParams createParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        return params;
    }

    private View createImageViewWithPhoto(ImageLoader imageLoader, Avatar photo, boolean fullSize) {
        TaborImageView taborImageView = new TaborImageView(getContext());
        // setQuad is false only for a lone photo, which also gets album placeholders, view bounds
        // adjusted to the bitmap and the full-size image; several photos get avatar placeholders
        // and the message-format image.
        taborImageView.setAlwaysPrepare(true);
        taborImageView.setQuad(!fullSize);

        if (fullSize) {
            taborImageView.setDefaultDrawableResource(R.drawable.photo_empty_dummy_album);
            taborImageView.setPrepareDrawableResource(R.drawable.photo_empty_dummy_album);
            taborImageView.setAdjustViewBounds(true);
        } else {
            taborImageView.setDefaultDrawableResource(R.drawable.avatar_empty_dummy);
            taborImageView.setPrepareDrawableResource(R.drawable.avatar_empty_dummy);
        }

        imageLoader.loadImageToTarget(taborImageView, fullSize ? photo.toFullSize() : photo.toMessageFormat());

        return taborImageView;
    }

    private OnPhotoClickedListener onPhotoClickedListener;

    public void setOnPhotoClickedListener(OnPhotoClickedListener onPhotoClickedListener) {
        this.onPhotoClickedListener = onPhotoClickedListener;
    }

    private OnContextMenuListener onContextMenuListener;

    public void setOnContextMenuListener(OnContextMenuListener onContextMenuListener) {
        this.onContextMenuListener = onContextMenuListener;
    }

    public interface OnPhotoClickedListener {
        void onPhotoClicked(int index);
    }

    public interface OnContextMenuListener {
        void onContextMenu(int index);
    }
}
