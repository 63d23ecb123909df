/*
 * Shows a conversation's photos in a looping pager. onCreate builds the views, a two-entry menu
 * for copying and downloading, click listeners, and a ConversationPhotoModel for the profile and
 * photo ids from the intent. One PhotoPagerStrategy serves both as the page view's strategy and as
 * the model's listener. onResume and every swipe call model.loadPhotos with the strategy's index.
 * When the request returns, onDataChanged loads images into the current, previous and next views
 * and refreshes the counter. Images arrive through ImageLoader into PhotoImageTarget, which also
 * shows and hides a loading animation.
 */
package ru.dalmenix.search2.activities.conversation_photo_viewer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import photo.actions.CopyUrlTask;
import photo.actions.DownloadUrlTask;

import app.base.CoreActivity;


import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;


import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.ui.listeners2.PeriodClickListener;
import app.ui.listeners2.ViewClickListener;


import mint.dating.R;

import ru.dalmenix.search2.client.image_loader.ImageLoader;
import org.quanotro.data_provider.DataProvider;
import org.quanotro.looppage_framework.LoopPageStrategy;
import org.quanotro.looppage_framework.LoopPageView;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search.widgets.menuframe.MenuRunnable;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;
import ru.dalmenix.search.widgets.menuframe.TextMenuView;

public class ConversationPhotoViewerActivity extends CoreActivity {
    /**
     * The pager's starting position. The index grows or shrinks freely on swipes, and the model
     * wraps it into its list.
     */
    public static final int START_INDEX = 0;
    /**
     * Assigned in onCreate; updateCounter reads its index, so it must exist before any counter
     * update.
     */
    public PhotoPagerStrategy strategy;
    public LoopPageView pageView = null;
    public TextView counterText = null;
    public View backView = null;
    public View menuView = null;
    public TaborMenuFrame menuFrame = null;
    public long profileId = 0;
    /**
     * Null until onCreate. The strategy and onResume dereference it without a check.
     */
    public ConversationPhotoModel model = null;

    /**
     * Holds its views weakly, so a load finishing after a page is dropped does not keep the page
     * alive. GONE hides and VISIBLE shows the loading animation.
     */
    public static final class PhotoImageTarget implements DataProvider.Target {
        public final WeakReference<View> animationRef;
        public final WeakReference<SubsamplingScaleImageView> imageRef;

        public PhotoImageTarget(SubsamplingScaleImageView imageView, View animationView) {
            this.imageRef = new WeakReference<>(imageView);
            this.animationRef = new WeakReference<>(animationView);
        }

        /**
         * The loader must deliver a Bitmap, or the cast fails. The animation is hidden only after
         * the image is set.
         */
        @Override
        public final void setData(Object data) {
            Bitmap bitmap = (Bitmap) data;
            SubsamplingScaleImageView subsamplingScaleImageView = this.imageRef.get();
            View view = this.animationRef.get();
            if (subsamplingScaleImageView != null) {
                subsamplingScaleImageView.setImage(ImageSource.bitmap(bitmap));
                subsamplingScaleImageView.setMinimumDpi(40);
            }
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * On failure only the animation is hidden; the view keeps whatever image it showed.
         */
        @Override
        public final void setError() {
            View view = this.animationRef.get();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Called before a load starts, so the animation is visible while the image is fetched.
         */
        @Override
        public final void setPrepare() {
            View view = this.animationRef.get();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps up to three pages: current, next and previous. The next and previous pages are created
     * only in onDataChanged, so a side is not ready until the model has delivered data for it.
     */
    public final class PhotoPagerStrategy implements LoopPageStrategy, ConversationPhotoModel.PhotoChangeListener {
        public final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
        public int index = ConversationPhotoViewerActivity.START_INDEX;
        public View currentView = null;
        public View nextView = null;
        public View prevView = null;

        /**
         * Pages are inflated with no parent, so the page view can attach them; the image load
         * starts at once.
         */
        public final View createPhotoView(String url) {
            View view = ConversationPhotoViewerActivity.this.getLayoutInflater().inflate(R.layout.conversation_photo_viewer, null);
            loadPhoto(view, url);
            return view;
        }

        /**
         * Every call makes a new target for the same views, so an image view can be reloaded in
         * place.
         */
        public final void loadPhoto(View view, String url) {
            this.imageLoader.loadImageToTarget(new PhotoImageTarget((SubsamplingScaleImageView) view.findViewById(R.id.photo_image), view.findViewById(R.id.photo_animation)), url);
        }

        @Override
        public final View createCurrentView() {
            // The current page is always created, even before data arrives. getFullSizeUrl gives
            // an empty URL when the index has no attachment.
            View view = createPhotoView(ConversationPhotoViewerActivity.this.model.getFullSizeUrl(this.index));
            this.currentView = view;
            return view;
        }

        @Override
        public final View createNextView() {
            // The cached view may still be attached from its earlier role, so it is detached
            // before it is returned. The method returns null when the side is not ready.
            View view = this.nextView;
            if (view != null && view.getParent() != null) {
                ((ViewGroup) this.nextView.getParent()).removeView(this.nextView);
            }
            return this.nextView;
        }

        @Override
        public final View createPrevView() {
            View view = this.prevView;
            if (view != null && view.getParent() != null) {
                ((ViewGroup) this.prevView.getParent()).removeView(this.prevView);
            }
            return this.prevView;
        }

        /**
         * False right after a swipe forward, because onSwitchedToNext clears nextView until the
         * next onDataChanged.
         */
        @Override
        public final boolean isNextViewReady() {
            return this.nextView != null;
        }

        @Override
        public final boolean isPrevViewReady() {
            return this.prevView != null;
        }

        @Override
        public final void onCreateCurrentView(View view) {
        }

        @Override
        public final void onCreateNextView(View view) {
        }

        @Override
        public final void onCreatePrevView(View view) {
        }

        /**
         * Fetches URLs for index, index - 1 and index + 1; with 3 attachments and index 0, the
         * previous page maps to list slot 2 and the next to slot 1. An empty URL leaves that view
         * as it is. A missing view is created, and an existing one is reloaded in place.
         */
        @Override
        public final void onDataChanged() {
            String currentUrl = ConversationPhotoViewerActivity.this.model.getFullSizeUrl(this.index);
            String prevUrl = ConversationPhotoViewerActivity.this.model.getFullSizeUrl(this.index - 1);
            String nextUrl = ConversationPhotoViewerActivity.this.model.getFullSizeUrl(this.index + 1);
            if (!currentUrl.isEmpty() && this.currentView == null) {
                this.currentView = createPhotoView(currentUrl);
            } else if (!currentUrl.isEmpty()) {
                loadPhoto(this.currentView, currentUrl);
            }
            if (!prevUrl.isEmpty() && this.prevView == null) {
                this.prevView = createPhotoView(prevUrl);
            } else if (!prevUrl.isEmpty()) {
                loadPhoto(this.prevView, prevUrl);
            }
            if (!nextUrl.isEmpty() && this.nextView == null) {
                this.nextView = createPhotoView(nextUrl);
            } else if (!nextUrl.isEmpty()) {
                loadPhoto(this.nextView, nextUrl);
            }
            ConversationPhotoViewerActivity.updateCounter(ConversationPhotoViewerActivity.this);
        }

        @Override
        public final void onSwitchedToNext() {
            // The old previous view is dropped and the old current view becomes the previous one.
            // The new next side stays empty until loadPhotos reports back.
            this.index++;
            this.prevView = this.currentView;
            this.currentView = this.nextView;
            this.nextView = null;
            ConversationPhotoViewerActivity.this.model.loadPhotos(this.index);
            ConversationPhotoViewerActivity.updateCounter(ConversationPhotoViewerActivity.this);
        }

        @Override
        public final void onSwitchedToPrev() {
            // Mirror of onSwitchedToNext: the old next view is dropped and no previous view exists
            // until new data arrives.
            this.index--;
            this.nextView = this.currentView;
            this.currentView = this.prevView;
            this.prevView = null;
            ConversationPhotoViewerActivity.this.model.loadPhotos(this.index);
            ConversationPhotoViewerActivity.updateCounter(ConversationPhotoViewerActivity.this);
        }
    }

    /**
     * The first number is the position the server reported for the current list slot, taken from
     * indexMap. When that slot has no entry it falls back to the slot itself, which is -1 for an
     * empty list. The second number is the list size. For example, index 4 with 3 attachments maps
     * to slot 1, and an entry of 1 to 2 shows 2 and 3.
     */
    public static void updateCounter(ConversationPhotoViewerActivity activity) {
        String format = activity.getString(R.string.conversation_photo_viewer_count_format);
        int index = activity.strategy.index;
        ConversationPhotoModel model = activity.model;
        HashMap<Integer, Integer> map = model.indexMap;
        int listIndex = model.toListIndex(index);
        activity.counterText.setText(String.format(format, Integer.valueOf((listIndex == -1 || !map.containsKey(Integer.valueOf(listIndex))) ? listIndex : map.get(Integer.valueOf(listIndex)).intValue()), Integer.valueOf(activity.model.attachments.size())));
    }

    @Override
    public final boolean getOverrideScreenOrientation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDarkBars();
        // The layout is inflated with no parent; bar padding is added only when its root is a
        // ViewGroup.
        View view = getLayoutInflater().inflate(R.layout.conversation_photo_viewer_activity, null);
        setContentView(view);
        if (view instanceof ViewGroup) {
            addBarsPadding((ViewGroup) view);
        }
        this.pageView = findViewById(R.id.loop_page_view);
        this.counterText = findViewById(R.id.counter_text);
        this.backView = findViewById(R.id.back_clickable_view);
        this.menuView = findViewById(R.id.menu_clickable_view);
        TaborMenuFrame taborMenuFrame = findViewById(R.id.menu_frame);
        this.menuFrame = taborMenuFrame;
        // Each item gets its own row; the frame hides itself before the item's task runs.
        CopyUrlTask copyUrlTask = new CopyUrlTask(0, this);
        TextMenuView copyItemView = new TextMenuView(taborMenuFrame.getContext()).setText(R.string.copy_photo_url);
        // Each MenuRunnable receives the frame along with its task.
        taborMenuFrame.appendRow().appendEntry().setAction(new MenuRunnable(taborMenuFrame, copyUrlTask)).setView(copyItemView);
        DownloadUrlTask downloadUrlTask = new DownloadUrlTask(this);
        TextMenuView downloadItemView = new TextMenuView(taborMenuFrame.getContext()).setText(R.string.download_photo);
        taborMenuFrame.appendRow().appendEntry().setAction(new MenuRunnable(taborMenuFrame, downloadUrlTask)).setView(downloadItemView);
        this.backView.setOnClickListener(new ViewClickListener(1, this));
        this.menuView.setOnClickListener(new PeriodClickListener(1, this));
        // Both ids default to 0 when the extras are missing.
        this.profileId = getIntent().getLongExtra("PROFILE_ID", 0L);
        // The model is built before the strategy, because the strategy's methods read this.model.
        this.model = new ConversationPhotoModel(this, this.profileId, getIntent().getLongExtra("PHOTO_ID", 0L));
        PhotoPagerStrategy photoPagerStrategy = new PhotoPagerStrategy();
        this.strategy = photoPagerStrategy;
        this.pageView.setLoopPageStrategy(photoPagerStrategy);
        // Replaces the listener set by the model's constructor, so data updates reach the
        // strategy.
        this.model.listener = this.strategy;
        // The counter stays blank until the first update after a swipe or after data arrives.
        this.counterText.setText("");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs again on every resume, so the model re-requests photos around the page currently
        // shown.
        this.model.loadPhotos(this.strategy.index);
    }
}
