/*
 * Shows paged albums as list rows, each with title, photo count, date and a cover picked by the
 * album's status, and passes a tapped album to the callback. Paging data flows in through the base
 * adapter, AlbumDiffCallback decides which rows change, and each view holder resolves its child
 * views once into a binding that every later bind reuses.
 */
package albums

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.PhotoAlbumListItemBinding
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView

class PhotoAlbumAdapter(@JvmField val callback: (PhotoAlbumData) -> Unit) : PagingDataAdapter<PhotoAlbumData, PhotoAlbumAdapter.AlbumViewHolder>(AlbumDiffCallback()) {

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        // Assumes the item at this position is loaded; a null placeholder makes this throw.
        val item = getItem(position)!!
        with(holder.binding) {
            title.text = item.photoAlbumInfo.title
            count.text = item.photoAlbumInfo.photosCount.toString()
            date.setDate(item.photoAlbumInfo.putDate)

            // Holders are reused, so the previous album's cover is cleared before a new one is
            // set.
            image.setBitmap(null)
            when (item.photoAlbumInfo.status) {
                PhotoAlbumStatus.Public -> {
                    // A public album with no photos gets the empty-album icon instead of a network
                    // preview.
                    if (item.photoAlbumInfo.photosCount == 0) {
                        image.setDrawableResource(R.drawable.ic_album_empty)
                    } else {
                        image.setBitmap(null)
                        imageLoader.loadImageToTarget(image.getTarget(), item.photoAlbumInfo.preview.toMedium())
                    }
                }
                // Private albums show the password icon; Friends albums show the private icon.
                PhotoAlbumStatus.Private -> image.setDrawableResource(R.drawable.ic_album_password)
                PhotoAlbumStatus.Friends -> image.setDrawableResource(R.drawable.ic_album_private)
                else -> image.setBitmap(null)
            }
        }

        // A new listener is set on every bind, so a tap always reports the album currently bound
        // to this row.
        holder.itemView.setOnClickListener(PhotoAlbumClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(parent)
    }

    /**
     * The image loader comes from the service delegate instead of a constructor parameter.
     */
    private val imageLoaderDelegate = ServiceDelegate(ImageLoader::class.java)
    private val imageLoader: ImageLoader by imageLoaderDelegate

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
     */
    inner class AlbumViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(group.context).inflate(R.layout.photo_album_list_item_layout, group, false)) {
        val binding: PhotoAlbumListItemBinding

        init {
            // Look the child views up in order; the first one missing is reported
            var missingId = R.id.photo_album_list_item_count
            val count: TextView? = itemView.findViewById(R.id.photo_album_list_item_count)
            var date: TaborRelativeDateTimeView? = null
            var image: TaborImageView? = null
            var title: TextView? = null
            if (count != null) {
                missingId = R.id.photo_album_list_item_date
                date = itemView.findViewById(R.id.photo_album_list_item_date)
                if (date != null) {
                    missingId = R.id.photo_album_list_item_image
                    image = itemView.findViewById(R.id.photo_album_list_item_image)
                    if (image != null) {
                        missingId = R.id.photo_album_list_item_title
                        title = itemView.findViewById(R.id.photo_album_list_item_title)
                    }
                }
            }
            // missingId holds the id of the first lookup that returned null; for example, a
            // missing date view leaves it at the date id and the title id is never searched.
            if (count == null || date == null || image == null || title == null) {
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The layout's root must be a LinearLayout, or this cast throws.
            binding = PhotoAlbumListItemBinding(
                itemView as LinearLayout,
                count,
                date,
                image,
                title)
        }
    }
}
