/*
 * Shows one photo full screen. The fragment inflates its layout into a binding. It then reads the
 * photo and album ids from its arguments, loads the photo record from the repository on the IO
 * dispatcher, and applies it on the main thread. The full-size image goes to the image loader
 * through a PhotoTarget, which sets the bitmap on the zoomable view and hides the loading
 * animation. The album status switches the secure flag, and a main-looper handler runs an
 * ImageWidthPoller 50 ms after each view is created.
 */
package ru.dalmenix.search2.activities.photos

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.SecureFlagHelper
import app.base.BaseFragment
import app.binding.PhotoViewBinding
import app.image.BitmapSourceFactory
import app.links.ServiceDelegate
import app.photo.screens.ImageWidthPoller
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mint.dating.R
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import org.quanotro.data_provider.DataProvider
import ru.dalmenix.search2.widgets.LoadingAniWidget
import java.lang.ref.WeakReference

class PhotoFullScreeFragment : BaseFragment(), SecureFlagHelper {
    val imageLoader: ImageLoader by ServiceDelegate(ImageLoader::class.java)
    val photosDao: PhotoDataRepository by ServiceDelegate(PhotoDataRepository::class.java)

    lateinit var binding: PhotoViewBinding

    /**
     * Stays null until onViewCreated, and applyPhotoInfo skips the image load while it is null.
     */
    var target: PhotoTarget? = null
    var loadAttempts = 0
    val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the last full-size URL set by applyPhotoInfo, and stays empty until a photo has been
     * applied.
     */
    var fullSizeUrl = ""

    /**
     * Shows another photo from the same album, taking the album id from the arguments, or 0 when
     * absent. It uses viewLifecycleOwner, so it must only be called while the view exists.
     */
    fun setPhotoId(photoId : Long) {
        viewLifecycleOwner.lifecycleScope.launch {
            val photoData = withContext(Dispatchers.IO) {
                val albumId = arguments?.getLong("ALBUM_ID_ARG", 0L) ?: 0L
                photosDao.getPhoto(photoId, albumId)
            }

            applyPhotoInfo(photoData.photoInfo)

            // Any status other than Public turns the secure flag on, so only public albums leave
            // the screen unprotected.
            if (photoData.photoAlbumData.photoAlbumInfo.status != PhotoAlbumStatus.Public) {
                enableSecureFlag()
            } else {
                disableSecureFlag()
            }
        }
    }

    /**
     * Writes to the views, so it must run on the main thread; both callers resume there after
     * withContext.
     */
    private fun applyPhotoInfo(photoInfo: PhotoData.PhotoInfo) {
        fullSizeUrl = photoInfo.photo.toFullSize()
        target?.let {
            imageLoader.loadImageToTarget(it, photoInfo.photo.toFullSize())
        }
        binding.comments.text = photoInfo.commentsCount.toString()
        binding.votes.text = photoInfo.votesCount.toString()
        binding.rate.text = photoInfo.rating.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the load below, or applyPhotoInfo would find no target and skip the
        // image.
        target = PhotoTarget(binding.image, binding.animation)
        // Drops a poller still pending from an earlier view before posting a new one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(ImageWidthPoller(this), 50)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the fragment is at least CREATED and is cancelled with the
            // view's scope, so every new view reloads the photo.
            this@PhotoFullScreeFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val photoData = withContext(Dispatchers.IO) {
                    val photoId = arguments?.getLong("PHOTO_ID_ARG", 0L) ?: 0L
                    val albumId = arguments?.getLong("ALBUM_ID_ARG", 0L) ?: 0L
                    photosDao.getPhoto(photoId, albumId)
                }

                applyPhotoInfo(photoData.photoInfo)

                if (photoData.photoAlbumData.photoAlbumInfo.status != PhotoAlbumStatus.Public) {
                    enableSecureFlag()
                } else {
                    disableSecureFlag()
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The poller is not posted again on resume, only in onViewCreated.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // Clears the flag before super, so a flag set for a non-public album does not outlive the
        // fragment.
        disableSecureFlag()
        super.onDestroy()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a FrameLayout, or the cast in the binding below throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.photo_fullscreen_fragment, container, false)
        val animation = view.findViewById<LoadingAniWidget>(R.id.photo_fullscreen_animation)
            ?: throw missingView(view, R.id.photo_fullscreen_animation)
        val comments = view.findViewById<TextView>(R.id.photo_fullscreen_comments)
            ?: throw missingView(view, R.id.photo_fullscreen_comments)
        val image = view.findViewById<SubsamplingScaleImageView>(R.id.photo_fullscreen_image)
            ?: throw missingView(view, R.id.photo_fullscreen_image)
        val rate = view.findViewById<TextView>(R.id.photo_fullscreen_rate)
            ?: throw missingView(view, R.id.photo_fullscreen_rate)
        val votes = view.findViewById<TextView>(R.id.photo_fullscreen_votes)
            ?: throw missingView(view, R.id.photo_fullscreen_votes)
        binding = PhotoViewBinding(
            root = view as FrameLayout,
            animation = animation,
            comments = comments,
            image = image,
            rate = rate,
            votes = votes
        )
        return view
    }

    /**
     * Puts the resource name of the missing id into the message.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    class PhotoTarget(
            imageView: SubsamplingScaleImageView,
            loadingWidget: LoadingAniWidget
    ) : DataProvider.Target {

        // Weak references let the views be collected while the loader still holds the target; if
        // they are gone, setData has no effect.
        private val imageRef: WeakReference<SubsamplingScaleImageView> = WeakReference(imageView)
        private val animationRef: WeakReference<LoadingAniWidget> = WeakReference(loadingWidget)

        override fun setPrepare() {

        }

        override fun setError() {

        }

        override fun setData(data: Any?) {
            // Assumes the loader delivers a Bitmap; null or any other type throws here.
            val bitmap = data as Bitmap
            imageRef.get()?.setImage(
                    BitmapSourceFactory.create(bitmap)
            )
            // Limits how far the image can be zoomed in.
            imageRef.get()?.setMinimumDpi(40)
            animationRef.get()?.visibility = View.GONE
        }
    }

    companion object

}
