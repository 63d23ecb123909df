/*
 * Shows one photo with its title, vote counts, rating, comment count and upload date, and lets the
 * user vote or edit the title. The layout is inflated once in init, which caches each child view
 * in a field; the public setters then only update those views. Images arrive through imageTarget:
 * loadImage shows a placeholder and the loading animation, and the target's setData hides the
 * animation and forces a new layout. Vote buttons report through OnPhotoLikeListener, and
 * onMeasure can cap the height to the largest measured height of a companion view.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.LocalDate;

import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.search.adapters.ImageViewTarget;

public class PhotoDetailsView extends FrameLayout {
    private ViewGroup photoCommonRate;
    private ViewGroup photoUserRate;
    private TextView photoUserRateVote;
    private View titleChangingOverlay;
    private View animationView;
    private View titleLayout;
    private View titleEditImage;
    private TextView titleText;
    private ImageView image;
    private FrameLayout voteLayout;
    private TextView voteText;
    private TaborCounterView votesText;
    private View maxHeightView;
    /**
     * Largest measured height of maxHeightView seen so far; it only grows, and setMaxHeightAsView
     * does not reset it when another view is set.
     */
    private int lastHeight;
    private View votesAtPhotoLayout;
    private View voteProgressOverlay;
    private TextView rateText;
    private View showVotesView;
    private TextView commentsText;
    private TaborRelativeDateTimeView putDateText;
    private ImageViewTarget imageTarget;
    private OnPhotoLikeListener onPhotoLikeListener;

    public PhotoDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PhotoDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDetailsView(Context context) {
        super(context);
        init(context);
    }

    public void setTitle(String str) {
        titleText.setText(str);
        updateTitleVisibility();
    }

    public void loadImage(ImageLoader imageLoader, String url) {
        // A transparent 16x32 bitmap replaces the previous photo at once, so the old image is not
        // left under the loading animation; with adjustViewBounds on, the image view follows its
        // 1:2 proportions until the real bitmap arrives.
        final Bitmap bitmap = Bitmap.createBitmap(16, 32, Bitmap.Config.ALPHA_8);
        image.setImageBitmap(bitmap);
        animationView.setVisibility(View.VISIBLE);
        // The same imageTarget is reused for every URL; its setData override hides animationView
        // once the bitmap is delivered.
        imageLoader.loadImageToTarget(imageTarget, url);
    }

    public void setVoteEnabled(boolean vote) {
        voteLayout.setVisibility(vote ? View.VISIBLE : View.GONE);
    }

    public void setTitleEditEnabled(boolean enabled) {
        titleEditImage.setVisibility(enabled ? View.VISIBLE : View.GONE);
        updateTitleVisibility();
    }

    /**
     * The title row stays visible while there is text or while editing is allowed; an empty title
     * with the edit icon gone hides the row. Both setTitle and setTitleEditEnabled call this, so
     * the order of those two calls does not matter.
     */
    private void updateTitleVisibility() {
        final String title = titleText.getText().toString();
        final boolean editEnabled = titleEditImage.getVisibility() == View.VISIBLE;
        titleLayout.setVisibility(!title.isEmpty() || editEnabled ? View.VISIBLE : View.GONE);
    }

    public void setCommentsCount(int commentsCount) {
        commentsText.setText(String.valueOf(commentsCount));
    }

    public void setRate(int value) {
        rateText.setText(String.valueOf(value));
    }

    public void setVotesCount(int votesCount) {
        voteText.setText(String.valueOf(votesCount));
        votesText.setCount(votesCount);
    }

    public void setPutDate(LocalDate date) {
        putDateText.setDate(date);
    }

    /**
     * The wrapper checks the edit icon's visibility at click time, so a later
     * setTitleEditEnabled(false) silences the listener without registering it again.
     */
    public void setOnEditTitleClick(final OnClickListener listener) {
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleEditImage.getVisibility() == View.VISIBLE) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setOnImageClick(OnClickListener listener) {
        image.setOnClickListener(listener);
    }

    public void setShowVotesListener(OnClickListener listener) {
        showVotesView.setOnClickListener(listener);
    }

    /**
     * A value of 0 means no own vote: the common rating is shown and the user's rate hidden.
     * Otherwise the vote is shown with a sign, so 1 becomes "+1", 5 becomes "+5" and -1 stays
     * "-1". Only 5 gets the rate_5 background, every other value the rate_1 one, and the like5
     * button is hidden only when the vote is already 5.
     */
    public void setUserVote(int value) {
        photoCommonRate.setVisibility(value == 0 ? View.VISIBLE : View.GONE);
        photoUserRate.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
        photoUserRateVote.setText(value > 0 ? String.format("+%d", value) : String.valueOf(value));
        photoUserRateVote.setBackgroundResource(value == 5 ? R.drawable.photo_details_user_rate_5 : R.drawable.photo_details_user_rate_1);
        findViewById(R.id.photo_details_like5).setVisibility(value != 5 ? View.VISIBLE : View.GONE);
    }

    public void setPhotoLikeListener(OnPhotoLikeListener onPhotoLikeListener) {
        this.onPhotoLikeListener = onPhotoLikeListener;
    }

    /**
     * The votes button and the on-photo votes block are shown alternately, never both at once.
     */
    public void setShowVotesViewVisible(boolean visible) {
        showVotesView.setVisibility(visible ? View.VISIBLE : View.GONE);
        votesAtPhotoLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Click handler bound to one vote value; init creates one each for the -1, 1 and 5 buttons.
     * The listener field is read at click time, so setPhotoLikeListener may be called at any
     * point, and clicks with no listener set are dropped.
     */
    private class Rate implements OnClickListener {
        private final int rate;

        public Rate(int rate) {
            this.rate = rate;
        }

        @Override
        public void onClick(View v) {
            if (onPhotoLikeListener != null) {
                onPhotoLikeListener.onPhotoLike(rate);
            }
        }
    }

    /**
     * Runs from every constructor, before any setter can be called, since all setters use the
     * fields found here.
     */
    private void init(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.photo_details_layout, this);

        animationView = findViewById(R.id.photo_details_animation);
        photoCommonRate = (ViewGroup) findViewById(R.id.photo_details_common_rate);
        photoUserRate = (ViewGroup) findViewById(R.id.photo_details_user_rate);
        photoUserRateVote = (TextView) findViewById(R.id.photo_details_user_rate_vote);

        titleLayout = findViewById(R.id.photo_details_layout);
        titleEditImage = findViewById(R.id.photo_details_edit_image);
        titleText = (TextView) findViewById(R.id.photo_details_text);
        image = (ImageView) findViewById(R.id.photo_details_image);
        voteLayout = (FrameLayout) findViewById(R.id.photo_details_vote_layout);
        commentsText = (TextView) findViewById(R.id.photo_details_comments);
        rateText = (TextView) findViewById(R.id.photo_details_rate);
        voteText = (TextView) findViewById(R.id.photo_details_votes);
        putDateText = (TaborRelativeDateTimeView) findViewById(R.id.photo_details_putdate);
        showVotesView = findViewById(R.id.show_votes_view);
        votesText = (TaborCounterView) findViewById(R.id.votes_text);
        votesAtPhotoLayout = findViewById(R.id.votes_at_photo_layout);
        voteProgressOverlay = findViewById(R.id.voteProgressOverlay);
        titleChangingOverlay = findViewById(R.id.titleChangingOverlay);

        // Overriding setData keeps the loading animation visible until the bitmap lands;
        // invalidate and requestLayout make onMeasure run again with the new image size.
        imageTarget = new ImageViewTarget(image) {
            @Override
            public void setData(Bitmap bitmap) {
                super.setData(bitmap);
                animationView.setVisibility(View.GONE);
                invalidate();
                requestLayout();
            }
        };
        imageTarget.disableResetImageWhenPrepare();

        findViewById(R.id.photo_details_dislike).setOnClickListener(new Rate(-1));
        findViewById(R.id.photo_details_like1).setOnClickListener(new Rate(1));
        findViewById(R.id.photo_details_like5).setOnClickListener(new Rate(5));

        // adjustViewBounds lets the image's height follow its bitmap's aspect ratio; it is left
        // off in the layout editor preview.
        if (!isInEditMode()) {
            image.setAdjustViewBounds(true);
        }
    }

    public void clearImage() {
        image.setImageDrawable(null);
    }

    /**
     * requestLayout makes the next onMeasure apply the limit taken from this view.
     */
    public void setMaxHeightAsView(View view) {
        maxHeightView = view;
        invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Limit the height to the largest height seen so far on maxHeightView
        if (maxHeightView != null) {
            final View contentView = findViewById(R.id.details_layout);
            final int origHeight = getMeasuredHeight();
            // Ratchets the limit: if maxHeightView measured 600 and later 500, the limit stays
            // 600.
            lastHeight = Math.max(lastHeight, maxHeightView.getMeasuredHeight());
            final int maxHeight = maxHeightView != null ? lastHeight : 9999;
            // Only a content view taller than the limit is measured again, at exactly the limit,
            // so its children lay out inside it.
            if (contentView.getMeasuredHeight() > maxHeight) {
                final int hSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                measureChild(contentView, widthMeasureSpec, hSpec);
            }
            final int wSize = MeasureSpec.getSize(widthMeasureSpec);
            // origHeight comes from the first measure pass; 900 against a limit of 600 gives 600,
            // while 400 stays 400. The width always takes the spec's size, whatever the first pass
            // measured.
            final int heightRes = Math.min(origHeight, maxHeight);
            setMeasuredDimension(wSize, heightRes);
        }
    }

    /**
     * Nothing here hides the overlay on its own, so the caller must call again with false once the
     * vote is sent.
     */
    public void setVotePosting(boolean posting) {
        int visibility = posting ? View.VISIBLE : View.GONE;
        voteProgressOverlay.setVisibility(visibility);
    }

    public void setTitleChanging(boolean changing) {
        int visibility = changing ? View.VISIBLE : View.GONE;
        titleChangingOverlay.setVisibility(visibility);
    }

    /**
     * Shares animationView with image loading, so a later setData from imageTarget also hides what
     * this call showed.
     */
    public void setPhotoProcessing(boolean changing) {
        int visibility = changing ? View.VISIBLE : View.GONE;
        animationView.setVisibility(visibility);
    }

    public interface OnPhotoLikeListener {
        void onPhotoLike(int value);
    }

    /**
     * Only the image is dropped; texts, votes, visibility states and listeners stay as set.
     */
    public void clear() {
        clearImage();
    }
}
