/*
 * Shows a conversation's photos in a looping full-screen pager, with a menu that copies or
 * downloads the URL of the photo on screen. The activity reads the profile and photo ids and hands
 * them to the interactor. It registers its inner pager strategy twice: with the LoopPageView, and
 * as the interactor's photos-updated listener. Whenever the activity resumes or the page changes,
 * the strategy asks the interactor for URLs around its position. When a response arrives,
 * photosUpdated builds or reloads the current and neighbouring page views and refreshes the
 * counter.
 */
package ru.dalmenix.search.activities.conversation_photo_viewer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.quanotro.data_provider.DataProvider;
import org.quanotro.looppage_framework.LoopPageStrategy;
import org.quanotro.looppage_framework.LoopPageView;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.Clipboard;
import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.activities.Downloader;
import ru.dalmenix.search.widgets.menuframe.TaborMenuBuilder;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;

public class ConversationPhotoViewerActivity extends CoreActivity {
  /**
   * Intent extra keys; both are read as longs and default to 0 when absent.
   */
  public static final String PROFILE_ID = "PROFILE_ID";
  public static final String PHOTO_ID = "PHOTO_ID";
  private LoopPageView loopPageView;
  private PhotoLoopPageStrategy photoLoopPageStrategy;
  private TextView counterText;
  private View backClickableView;
  private View menuClickableView;
  private TaborMenuFrame menuFrame;
  private ConversationPhotoViewerInteractor conversationPhotoViewerInteractor;
  private long photoId;
  private long profileId;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.conversation_photo_viewer_activity);
    loadViewsToPrivateMembers();
    buildMenuFrameMenus();
    listenClickableViews();
    // This must run before the interactor is built, because its constructor looks up the opening
    // attachment from these two ids.
    loadIntentExtrasToPrivateMembers();
    // The activity passes itself as the requester through which the interactor sends its fetch
    // commands.
    conversationPhotoViewerInteractor = new ConversationPhotoViewerInteractor(this, profileId, photoId);
    photoLoopPageStrategy = new PhotoLoopPageStrategy();
    loopPageView.setLoopPageStrategy(photoLoopPageStrategy);
    // Until the strategy is registered here, fetched URLs never become neighbour views, so the
    // pager cannot switch pages.
    conversationPhotoViewerInteractor.setPhotosUpdatedOutput(photoLoopPageStrategy);
    // The counter stays blank until the first response reaches updateCounterText.
    counterText.setText("");
  }

  private void loadViewsToPrivateMembers() {
    loopPageView = findViewById(R.id.loop_page_view);
    counterText = findViewById(R.id.counter_text);
    backClickableView = findViewById(R.id.back_clickable_view);
    menuClickableView = findViewById(R.id.menu_clickable_view);
    menuFrame = findViewById(R.id.menu_frame);
  }

  private void buildMenuFrameMenus() {
    TaborMenuBuilder menuBuilder = new TaborMenuBuilder(menuFrame);
    // Both actions look up the strategy and interactor only when they run, so they can be built
    // here before either object exists.
    menuBuilder.appendTextMenu(R.string.copy_photo_url, createCopyPhotoAction());
    menuBuilder.appendTextMenu(R.string.download_photo, createDownloadPhotoAction());
  }

  private void listenClickableViews() {
    backClickableView.setOnClickListener(view -> finish());
    menuClickableView.setOnClickListener(view -> menuFrame.toggleMenus());
  }

  private void loadIntentExtrasToPrivateMembers() {
    profileId = getIntent().getLongExtra(PROFILE_ID, 0);
    photoId = getIntent().getLongExtra(PHOTO_ID, 0);
  }

  private Runnable createCopyPhotoAction() {
    return () -> {
      // The interactor wraps the pager's unbounded position onto a slot; a slot that has not been
      // fetched yet gives an empty URL.
      int position = photoLoopPageStrategy.getCurrentPosition();
      final String photoUrl = conversationPhotoViewerInteractor.getPhotoUrlByPosition(position);
      Clipboard clipboard = new Clipboard(this);
      clipboard.putText(photoUrl);
      Toast.makeText(this, String.format(getString(R.string.copied_url), photoUrl), Toast.LENGTH_SHORT).show();
    };
  }

  private Runnable createDownloadPhotoAction() {
    return () -> {
      int position = photoLoopPageStrategy.getCurrentPosition();
      final String photoUrl = conversationPhotoViewerInteractor.getPhotoUrlByPosition(position);
      Downloader downloader = new Downloader(this);
      downloader.enqueueDownloadUrl(photoUrl);
      Toast.makeText(this, String.format(getString(R.string.downloaded_url), photoUrl), Toast.LENGTH_SHORT).show();
    };
  }

  @Override
  protected void onResume() {
    super.onResume();
    // On the first resume the position is 0, the slot that holds the opened photo; the interactor
    // sends nothing if that slot holds no attachment.
    conversationPhotoViewerInteractor.requestPhotoUrlsAroundPosition(photoLoopPageStrategy.getCurrentPosition());
  }

  private void updateCounterText() {
    final String format = getString(R.string.conversation_photo_viewer_count_format);
    int position = photoLoopPageStrategy.getCurrentPosition();
    // The index is the server-reported number recorded for the slot, or the slot number itself
    // when none was recorded. The total is the slot count, which is 1 until the first response
    // resizes the list.
    int photoIndex = conversationPhotoViewerInteractor.getPhotoIndexByPosition(position);
    int photoTotalCount = conversationPhotoViewerInteractor.getPhotoUrlsCount();
    counterText.setText(String.format(format, photoIndex, photoTotalCount));
  }

  private class PhotoLoopPageStrategy implements
      LoopPageStrategy,
      ConversationPhotoViewerInteractor.PhotosUpdatedOutput {
    private final ImageLoader imageLoader;
    /**
     * This counter is unbounded and goes negative when the user swipes back past the start; only
     * the interactor wraps it onto real slots.
     */
    private int currentIndex;
    /**
     * Cached page views. A neighbour stays null until photosUpdated has a URL for it, and while it
     * is null the pager treats that side as not ready.
     */
    private View currentView;
    private View previousView;
    private View nextView;

    public PhotoLoopPageStrategy() {
      imageLoader = (ImageLoader) ServiceLocator.getService(ImageLoader.class);
      currentIndex = 0;
    }

    @Override
    public View createCurrentView() {
      String photoUrl = conversationPhotoViewerInteractor.getPhotoUrlByPosition(currentIndex);
      // The view is kept as currentView so that a later photosUpdated reloads it rather than
      // creating a second one.
      return currentView = createView(photoUrl);
    }

    @Override
    public void onCreateCurrentView(View view) {
    }

    @Override
    public View createPrevView() {
      // A View can have only one parent, so the cached neighbour is detached from wherever the
      // pager last placed it before it is handed back.
      removeFromParent(previousView);
      return previousView;
    }

    @Override
    public void onCreatePrevView(View view) {
    }

    @Override
    public View createNextView() {
      removeFromParent(nextView);
      return nextView;
    }

    @Override
    public void onCreateNextView(View view) {
    }

    @Override
    public boolean isPrevViewReady() {
      return previousView != null;
    }

    @Override
    public boolean isNextViewReady() {
      return nextView != null;
    }

    @Override
    public void onSwitchedToPrev() {
      // The views shift one step toward next: the old next view is dropped and the previous slot
      // empties. The request then fetches the new neighbours, and the response rebuilds the empty
      // side.
      currentIndex--;
      nextView = currentView;
      currentView = previousView;
      previousView = null;
      conversationPhotoViewerInteractor.requestPhotoUrlsAroundPosition(currentIndex);
      updateCounterText();
    }

    @Override
    public void onSwitchedToNext() {
      // This mirrors onSwitchedToPrev: the old previous view is dropped, and the next side stays
      // unready until the request for the new position returns.
      currentIndex++;
      previousView = currentView;
      currentView = nextView;
      nextView = null;
      conversationPhotoViewerInteractor.requestPhotoUrlsAroundPosition(currentIndex);
      updateCounterText();
    }

    public int getCurrentPosition() {
      return currentIndex;
    }

    @Override
    public void photosUpdated() {
      final String currentPhotoUrl = conversationPhotoViewerInteractor.getPhotoUrlByPosition(currentIndex);
      final String previousPhotoUrl = conversationPhotoViewerInteractor.getPhotoUrlByPosition(currentIndex - 1);
      final String nextPhotoUrl = conversationPhotoViewerInteractor.getPhotoUrlByPosition(currentIndex + 1);
      // An empty URL means the slot is not fetched yet, so any existing view is left as it is. A
      // known URL creates the missing view or reloads the image into the existing one. The same
      // rule applies to both neighbours below.
      if (!currentPhotoUrl.isEmpty() && currentView == null) {
        currentView = createView(currentPhotoUrl);
      } else if (!currentPhotoUrl.isEmpty()) {
        updateView(currentView, currentPhotoUrl);
      }
      if (!previousPhotoUrl.isEmpty() && previousView == null) {
        previousView = createView(previousPhotoUrl);
      } else if (!previousPhotoUrl.isEmpty()) {
        updateView(previousView, previousPhotoUrl);
      }
      if (!nextPhotoUrl.isEmpty() && nextView == null) {
        nextView = createView(nextPhotoUrl);
      } else if (!nextPhotoUrl.isEmpty()) {
        updateView(nextView, nextPhotoUrl);
      }
      updateCounterText();
    }

    private View createView(String photoUrl) {
      // The view is inflated without a parent; the pager attaches it when it asks for this page.
      final View view = getLayoutInflater().inflate(R.layout.conversation_photo_viewer, null);
      updateView(view, photoUrl);
      return view;
    }

    private void updateView(
        final View view,
        final String photoUrl) {
      final SubsamplingScaleImageView imageView = view.findViewById(R.id.photo_image);
      final View progressView = view.findViewById(R.id.photo_animation);
      // Each load gets its own target, which shows the progress view while loading and hides it on
      // data or error.
      final DataProvider.Target<Bitmap> imageTarget = new DataProvider.Target<Bitmap>() {
        @Override
        public void setPrepare() {
          progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public void setData(Bitmap data) {
          imageView.setImage(ImageSource.cachedBitmap(data));
          // In the scale-image library, setMinimumDpi bounds how far the user can zoom in.
          imageView.setMinimumDpi(40);
          progressView.setVisibility(View.GONE);
        }

        @Override
        public void setError() {
          // On error only the progress view is hidden, so the image view keeps whatever it showed
          // before.
          progressView.setVisibility(View.GONE);
        }
      };
      imageLoader.loadImageToTarget(imageTarget, photoUrl);
    }

    private void removeFromParent(final View view) {
      if (view == null) {
        return;
      }
      // A null view or one with no parent is returned unchanged.
      ViewParent parent = view.getParent();
      if (parent == null) {
        return;
      }
      ((ViewGroup) parent).removeView(view);
    }
  }
}
