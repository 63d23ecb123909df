/*
 * Shows a swipeable full-screen gallery of photo URLs passed in the intent, starting at a chosen
 * photo or at the position saved before recreation. onCreate reads the extras, builds the view
 * binding, adds a two-entry menu and the click handlers, then picks the start index and hands a
 * PhotoLoopStrategy to the LoopPageView. The strategy caches up to three page views (previous,
 * current, next), rotates them on each swipe and loads images into them through ImageLoader, with
 * PhotoImageTarget showing a progress view while a load runs. The strategy's currentIndex is the
 * one shared position, read by the counter, the menu and the saved state.
 */
package ru.dalmenix.search2.activities.feeds.post.fullscreen

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import base.OrientationOverridable
import app.base.SystemBarsActivity
import app.binding.PostPhotoViewerBinding
import app.guest.callbacks.ClickActionFunction
import app.guest.callbacks.SaveActionFunction
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import androidx.viewbinding.ViewBindings
import app.postphoto.listeners.FinishOnClickListener
import app.postphoto.listeners.FullscreenClickListener
import app.postphoto.listeners.InvokeRunnable
import mint.dating.R
import ru.dalmenix.search2.client.image_loader.ImageLoader
import org.quanotro.data_provider.DataProvider
import org.quanotro.looppage_framework.LoopPageStrategy
import org.quanotro.looppage_framework.LoopPageView
import ru.dalmenix.search2.widgets.SwipeBackWidget
import ru.dalmenix.search.widgets.menuframe.MenuRunnable
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame
import ru.dalmenix.search.widgets.menuframe.TextMenuView
import app.links.ServiceDelegate
import app.ui.util.ViewTask
import java.lang.ref.WeakReference

class PostPhotoViewerActivity : SystemBarsActivity(), OrientationOverridable {
    private lateinit var binding: PostPhotoViewerBinding
    /**
     * Order of this list defines page indexes; it is assigned before the empty check, so it is set
     * even when the activity finishes at once.
     */
    internal lateinit var photos: ArrayList<String>
    private lateinit var startPhotoUrl: String
    /**
     * Assigned only when the photo list is non-empty, after the menu and clicks are set up.
     */
    internal lateinit var photoLoopPageStrategy: PhotoLoopStrategy

    override val overrideScreenOrientation: Boolean get() {
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setDarkBars()
        binding = inflateBinding()
        setContentView(binding.getRoot())
        addBarsPadding(binding.getRoot())
        // A missing extra just means the search below finds no match, so the start stays at index
        // 0.
        startPhotoUrl = getIntent().getStringExtra("START_PHOTO") ?: ""
        photos = getIntent()
            .getStringArrayListExtra("PHOTOS") ?: ArrayList()
        val stringArrayList: ArrayList<String> = photos
        // With no photos, the activity finishes before the menu, clicks or strategy exist, so
        // nothing later indexes an empty list.
        if (stringArrayList.isEmpty()) {
            finish()
            return
        }
        initMenu()
        setupClicks()
        var n = 0
        // A saved position wins over START_PHOTO; coerceIn keeps it valid if the list shrank, e.g.
        // a saved 7 with 3 photos gives lastIndex 2.
        if (bundle != null && bundle.containsKey("STATE_POSITION")) {
            n = bundle.getInt("STATE_POSITION").coerceIn(0, photos.lastIndex)
        }
        else {
            // Takes the first URL equal to START_PHOTO, so with duplicates the earliest one is
            // opened.
            val iterator = photos.iterator()
            for ((index, value) in iterator.withIndex()) {
                if (TextUtils.equals(value as CharSequence?, startPhotoUrl as CharSequence?)) {
                    n = index
                    break
                }
            }
        }
        // currentIndex is set before the strategy is handed to the view, so the first
        // createCurrentView shows the start photo.
        val strategy = PhotoLoopStrategy(photos)
            .apply {
                currentIndex = n
            }
        this.photoLoopPageStrategy = strategy
        binding.loopPageView.setLoopPageStrategy(strategy)
    }

    /**
     * Inflates without a parent and checks each required child in a fixed order; missingId always
     * holds the ID being checked, so the exception names the first absent view. swipeBackLayout
     * and vgToolbar must exist but are not stored in the binding.
     */
    private fun inflateBinding(): PostPhotoViewerBinding {
        val view = getLayoutInflater().inflate(R.layout.activity_post_photo_viewer, null, false)
        var missingId = R.id.backClickableView
        val backClickableView = ViewBindings.findChildViewById<View>(view, R.id.backClickableView) as ImageView?
        if (backClickableView != null) {
            missingId = R.id.loopPageView
            val loopPageView = ViewBindings.findChildViewById<View>(view, R.id.loopPageView) as LoopPageView?
            if (loopPageView != null) {
                missingId = R.id.menuClickableView
                val menuClickableView = ViewBindings.findChildViewById<View>(view, R.id.menuClickableView) as ImageView?
                if (menuClickableView != null) {
                    missingId = R.id.menuFrame
                    val menuFrame = ViewBindings.findChildViewById<View>(view, R.id.menuFrame) as TaborMenuFrame?
                    if (menuFrame != null) {
                        missingId = R.id.swipeBackLayout
                        if (ViewBindings.findChildViewById<View>(view, R.id.swipeBackLayout) as SwipeBackWidget? != null) {
                            missingId = R.id.tvCounter
                            val tvCounter = ViewBindings.findChildViewById<View>(view, R.id.tvCounter) as TextView?
                            if (tvCounter != null) {
                                missingId = R.id.vgToolbar
                                if (ViewBindings.findChildViewById<View>(view, R.id.vgToolbar) as FrameLayout? != null) {
                                    return PostPhotoViewerBinding(
                                        view as FrameLayout,
                                        backClickableView,
                                        loopPageView,
                                        menuClickableView,
                                        menuFrame,
                                        tvCounter
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is absent from the inflated layout
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(missingId)
        )
    }

    private fun initMenu() {
        // The first row copies the photo URL, the second saves the image; the numeric arguments
        // are passed through unchanged.
        val actionRunnable = InvokeRunnable(ClickActionFunction(5, this))
        val saveActionFunction = SaveActionFunction(4, this)
        initTaborMenuFrame(
                R.string.copy_photo_url,
                actionRunnable,
                R.string.feeds_post_save_image,
                ViewTask(3, saveActionFunction)
        )
    }

    /**
     * Rows appear in the order they are appended, so the first title and action form the top
     * entry.
     */
    private fun initTaborMenuFrame(
        titleId: Int,
        action: Runnable,
        titleId2: Int,
        action2: Runnable
    ) {
        val context = binding.menuFrame.getContext()
        // Each item gets its own row; the frame hides itself before the action runs.
        val menuItemContent = TextMenuView(context).setText(titleId)
        val menuAction = MenuRunnable(binding.menuFrame, action)
        binding.menuFrame
            .appendRow()
            .appendEntry()
            .setAction(menuAction)
            .setView(menuItemContent)
        val menuItemContent2 = TextMenuView(context).setText(titleId2)
        val menuAction2 = MenuRunnable(binding.menuFrame, action2)
        binding.menuFrame
            .appendRow()
            .appendEntry()
            .setAction(menuAction2)
            .setView(menuItemContent2)
    }

    private fun setupClicks() {
        binding.backClickableView.setOnClickListener(FinishOnClickListener(this))
        binding.menuClickableView.setOnClickListener(FullscreenClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the current page and its neighbours on every resume, which starts new image
        // loads, creates any neighbour view still missing and refreshes the counter.
        photoLoopPageStrategy.refreshViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onCreate and clamped there.
        outState.putInt("STATE_POSITION", photoLoopPageStrategy.currentIndex)
    }

    /**
     * Holds its views weakly, so a pending load does not keep pages alive; each callback does
     * nothing for a view that has been cleared. setPrepare shows the progress view, while setData
     * and setError hide it.
     */
    private class PhotoImageTarget(
        imageView: SubsamplingScaleImageView,
        animationView: View
    ) : DataProvider.Target<Bitmap> {
        private val imageView = WeakReference(imageView)
        private val animationView = WeakReference(animationView)

        override fun setData(data: Bitmap) {
            val subsamplingScaleImageView = imageView.get()
            if (subsamplingScaleImageView != null) {
                subsamplingScaleImageView.setImage(
                        ImageSource.bitmap(data)
                )
            }
            // Limits how far the user can zoom into the loaded bitmap.
            imageView.get()?.setMinimumDpi(40)
            animationView.get()?.visibility = View.GONE
        }

        override fun setPrepare() {
            animationView.get()?.visibility = View.VISIBLE
        }

        override fun setError() {
            animationView.get()?.visibility = View.GONE
        }
    }

    /**
     * Inner class so it can inflate layouts and update the activity's counter. LoopPageView asks
     * it for pages through the create and ready methods and reports each completed swipe through
     * the switch callbacks.
     */
    internal inner class PhotoLoopStrategy(private val photos: ArrayList<String>) :
        LoopPageStrategy {
        private val imageLoader: ImageLoader by ServiceDelegate(ImageLoader::class.java)
        private var currentView: View? = null
        private var nextView: View? = null
        private var prevView: View? = null
        /**
         * Stays within 0..lastIndex, because a neighbour view only exists for an in-range index
         * and a swipe needs that view to be ready.
         */
        var currentIndex: Int = 0

        /** The photo on screen, as the menu actions read it. */
        val currentPosition: Int
            get() = currentIndex

        private fun createPhotoView(photo: String): View {
            val view = getLayoutInflater()
                .inflate(R.layout.conversation_photo_viewer, null)
            bindPhoto(view, photo)
            return view
        }

        // Loads the current photo and its neighbours into their views
        fun refreshViews() {
            // Each slot gets a view the first time it is needed and is rebound afterwards; empty
            // URLs get no view, so their slot stays not ready. Example: with 5 photos at index 4,
            // index 3 is bound and the next slot is skipped because 5 is not below 5.
            val index = currentIndex
            val photo = photos[index]
            if (photo.length > 0 && currentView == null) {
                currentView = createPhotoView(photo)
            } else if (photo.length > 0) {
                bindPhoto(currentView!!, photo)
            }
            val previousIndex = index - 1
            if (previousIndex > -1) {
                val previousPhoto = photos[previousIndex]
                if (previousPhoto.length > 0 && prevView == null) {
                    prevView = createPhotoView(previousPhoto)
                } else if (previousPhoto.length > 0) {
                    bindPhoto(prevView!!, previousPhoto)
                }
            }
            if (currentIndex + 1 < photos.size) {
                val nextPhoto = photos[currentIndex + 1]
                if (nextPhoto.length > 0 && nextView == null) {
                    nextView = createPhotoView(nextPhoto)
                } else if (nextPhoto.length > 0) {
                    bindPhoto(nextView!!, nextPhoto)
                }
            }
            PostPhotoViewerActivity.updateCounter(this@PostPhotoViewerActivity)
        }

        private fun bindPhoto(view: View, photo: String) {
            // The page layout must contain both photo_image and photo_animation.
            val imageView = view.findViewById<View>(R.id.photo_image) as SubsamplingScaleImageView
            val animationView: View? = view.findViewById(R.id.photo_animation)
            imageLoader.loadImageToTarget(
                PhotoImageTarget(imageView, animationView!!),
                photo
            )
        }

        /**
         * Always inflates a new view and replaces the cached current one.
         */
        override fun createCurrentView(): View {
            val view = createPhotoView(photos[currentIndex])
            currentView = view
            return view
        }

        override fun onCreateCurrentView(view: View) {
        }

        /**
         * A View can have only one parent, so the cached view is detached from wherever it sits
         * before it is returned; null means the previous page is not prepared.
         */
        override fun createPrevView(): View? {
            val view = prevView
            val parent: Any? = view?.let { view ->
                view.getParent()
            }
            if (view != null && parent is ViewGroup) {
                parent.removeView(view)
            }
            return prevView
        }

        override fun isPrevViewReady(): Boolean {
            return prevView != null
        }

        override fun onCreatePrevView(view: View) {
        }

        /**
         * Rotates the cache: the old current view becomes next, the cached previous becomes
         * current, and refreshViews builds a new previous one. Example: swiping back from 2 to 1
         * keeps page 2 as next and creates the view for 0.
         */
        override fun onSwitchedToPrev() {
            val i = currentIndex - 1
            currentIndex = i
            nextView = currentView
            currentView = prevView
            prevView = null
            refreshViews()
            PostPhotoViewerActivity.updateCounter(this@PostPhotoViewerActivity)
        }

        /**
         * Mirrors createPrevView for the following page.
         */
        override fun createNextView(): View? {
            val view = nextView
            val parent: Any? = view?.let { view ->
                view.getParent()
            }
            if (view != null && parent is ViewGroup) {
                parent.removeView(view)
            }
            return nextView
        }

        override fun isNextViewReady(): Boolean {
            return nextView != null
        }

        override fun onCreateNextView(view: View) {
        }

        /**
         * Mirror of onSwitchedToPrev: the old current view becomes previous, and refreshViews
         * builds the view for currentIndex + 1 if it exists.
         */
        override fun onSwitchedToNext() {
            val i = currentIndex + 1
            currentIndex = i
            prevView = currentView
            currentView = nextView
            nextView = null
            refreshViews()
            PostPhotoViewerActivity.updateCounter(this@PostPhotoViewerActivity)
        }
    }

    companion object {
        /**
         * Formats the 1-based position and the total with photo_fullscreen_index, e.g. index 2 of
         * 5 passes 3 and 5, and hides the counter when there is only one photo. It can reach the
         * private binding because the companion belongs to the same class.
         */
        private fun updateCounter(postPhotoViewerActivity: PostPhotoViewerActivity) {
            val list = postPhotoViewerActivity.photos
            if (list.size == 1) {
                postPhotoViewerActivity.binding.tvCounter.visibility = View.GONE
            }
            val format =
                postPhotoViewerActivity.getString(R.string.photo_fullscreen_index)
            val number = postPhotoViewerActivity.photoLoopPageStrategy.currentIndex + 1
            val allPhotos = postPhotoViewerActivity.photos
            postPhotoViewerActivity.binding.tvCounter.text =
                String.format(format, number, allPhotos.size)
        }
    }
}
