/*
 * Shows one photo full screen with its comment, vote and rating counts. newInstance stores the
 * PhotoInfo in the arguments bundle and onCreate reads it back. onViewCreated finds the views,
 * builds a bitmap target and starts loading the full-size image; the loading animation is hidden
 * only once a bitmap arrives. While the view is live, a handler checks the image width every 50 ms
 * and recentres the image whenever it changes; onPause removes the pending check. refreshScreen
 * swaps in another photo and also writes it to the arguments.
 */
package ru.dalmenix.search.activities.photos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.quanotro.data_provider.DataProvider;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreFragment;
import ru.dalmenix.structures.PhotoData;

public class PhotoFullScreeFragment extends CoreFragment{
    private SubsamplingScaleImageView image;
    private DataProvider.Target<Bitmap> imageTarget;
    private TextView commentsText;
    private TextView votesText;
    private TextView rateText;
    private PhotoData.PhotoInfo photoInfo;
    private View animationView;

    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
    private static final String PHOTO_INFO_ARG = "PHOTO_INFO_ARG";

    public static PhotoFullScreeFragment newInstance(PhotoData.PhotoInfo photoInfo){
        Bundle bundle = new Bundle();
        // Keeping the photo in the arguments lets a fragment recreated by the system find it again
        // in onCreate.
        bundle.putSerializable(PHOTO_INFO_ARG, photoInfo);
        PhotoFullScreeFragment fragment = new PhotoFullScreeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoInfo = (PhotoData.PhotoInfo) getArguments().getSerializable(PHOTO_INFO_ARG);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photo_fullscreen_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        image = view.findViewById(R.id.photo_fullscreen_image);
        commentsText = view.findViewById(R.id.photo_fullscreen_comments);
        votesText = view.findViewById(R.id.photo_fullscreen_votes);
        rateText = view.findViewById(R.id.photo_fullscreen_rate);
        animationView = view.findViewById(R.id.photo_fullscreen_animation);

        // setError and setPrepare do nothing, so after a failed load the animation view stays
        // visible and the image stays empty.
        imageTarget = new DataProvider.Target<Bitmap>() {
            @Override
            public void setData(Bitmap data) {
                image.setImage(ImageSource.cachedBitmap(data));
                image.setMinimumDpi(40);
                animationView.setVisibility(View.GONE);
            }

            @Override
            public void setError() {

            }

            @Override
            public void setPrepare() {

            }
        };

        refreshImageData(photoInfo);

        // Dropping pending callbacks before posting keeps a second onViewCreated from starting a
        // second polling loop next to the first.
        sizeChangeHandler.removeCallbacksAndMessages(null);
        startSizeChangeHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        sizeChangeHandler.removeCallbacksAndMessages(null);
    }

    private final Handler sizeChangeHandler = new Handler();
    /**
     * Starts at 0, so the first check that sees a real width resets the view: width 1080 against 0
     * triggers resetScaleAndCenter, and the next check sees 1080 again and leaves it.
     */
    private int currentImageSize;
    private void startSizeChangeHandler() {
        sizeChangeHandler.postDelayed(() -> PhotoFullScreeFragment.this.handleSizeChanged(), 50);
    }

    // Polls the image width and recenters the image whenever it changes
    private void handleSizeChanged() {
        int width = image.getMeasuredWidth();
        if (width != currentImageSize) image.resetScaleAndCenter();
        currentImageSize = width;
        // Reposting makes this a loop that runs every 50 ms until callbacks are removed in onPause
        // or onViewCreated.
        startSizeChangeHandler();
    }

    private void refreshImageData(PhotoData.PhotoInfo photoInfo){
        // The bitmap arrives later through imageTarget while the counts are set at once.
        // imageTarget is built in onViewCreated, so this must not run before it.
        imageLoader.loadImageToTarget(imageTarget, photoInfo.photo.toFullSize());
        commentsText.setText(String.valueOf(photoInfo.commentsCount));
        votesText.setText(String.valueOf(photoInfo.votesCount));
        rateText.setText(String.valueOf(photoInfo.rating));
    }

    public void refreshScreen(PhotoData.PhotoInfo photoInfo){
        // Updating the arguments means a recreated fragment shows this photo rather than the one
        // it was created with.
        getArguments().putSerializable(PHOTO_INFO_ARG, photoInfo);
        // The animation stays on until imageTarget.setData hides it. animationView is set in
        // onViewCreated, so this method needs the view to exist.
        animationView.setVisibility(View.VISIBLE);
        this.photoInfo = photoInfo;
        refreshImageData(photoInfo);
    }
}
