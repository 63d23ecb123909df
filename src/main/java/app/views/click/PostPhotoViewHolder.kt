/*
 * Shows a post photo from item_post_photo, full width and fit to the center without corner
 * rounding; tapping it sends the bound photoData to onImageClick.
 */
package app.views.click

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feed.comments.PostCommentsAdapter
import app.feed.post.PostFragment
import app.imagetargets.TaborImageViewBitmapTarget
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView

class PostPhotoViewHolder(group: ViewGroup, callback: PostFragment) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(group.context).inflate(
            R.layout.item_post_photo,
            group,
            false
        )
    ) {

    /* data binding */
    lateinit var photoData: PostCommentsAdapter.ImageItem

    /* Views */
    val aspectRatioContainer: AspectRatioFrameLayout = itemView.findViewById(R.id.vgAspectRatio)

    /* Binders */
    val photoBinder = itemView.findViewById<TaborImageView>(R.id.ivPhoto)
        .run {
            // Inside run the receiver is the TaborImageView: let wraps it into the bitmap target
            // kept as photoBinder, while the calls in also still configure the view itself.
            let(::TaborImageViewBitmapTarget).also {
                setCornerRadius(0f)
                setAdjustViewBounds(true)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener(PhotoClickListener(callback, this@PostPhotoViewHolder))
            }
        }

}
