/*
 * Shows one photo item. bind keeps the data, sizes the aspect-ratio frame from the preview
 * dimensions and loads the preview URL through the image target. Tapping the photo hands the bound
 * data to the callback for fullscreen viewing.
 */
package ru.dalmenix.search2.activities.feeds.post.adapter.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.post.adapter.PostAdapter
import app.feed.setAspectRatioFromPreview
import app.imagetargets.TaborImageViewTarget
import ru.dalmenix.search2.widgets.TaborImageView

class PhotoHolder(
    parent: ViewGroup,
    callback: PostAdapter.Callback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_post_photo, parent, false)
) {
    private val vgAspectRatio: AspectRatioFrameLayout = itemView.findViewById(R.id.vgAspectRatio)
    private val ivPhoto: TaborImageView = itemView.findViewById(R.id.ivPhoto)
    private val imageTarget = TaborImageViewTarget(ivPhoto)
    /**
     * Lateinit: a tap before the first bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var photoData: PostAdapter.PhotoData

    init {
        ivPhoto.setCornerRadius(0f)
        ivPhoto.setAdjustViewBounds(true)
        ivPhoto.scaleType = ImageView.ScaleType.FIT_CENTER
        // The listener reads photoData when tapped, so after the holder is rebound it opens the
        // newly bound photo.
        ivPhoto.setOnClickListener {
            callback.openImageInFullscreen(photoData)
        }
    }

    fun bind(photoData: PostAdapter.PhotoData) {
        this.photoData = photoData
        // The ratio is set before loading, so the frame holds its size while the image downloads.
        vgAspectRatio.setAspectRatioFromPreview(photoData.firstImgSize)
        imageTarget.loadUrl(photoData.imgPreview)
    }
}
