/*
 * Lets the paging adapter match albums by id and decide whether a row needs rebinding by comparing
 * their album info.
 */
package albums

import androidx.recyclerview.widget.DiffUtil
import ru.dalmenix.search2.data.PhotoAlbumData

class AlbumDiffCallback : DiffUtil.ItemCallback<PhotoAlbumData>() {
    override fun areContentsTheSame(oldItem: PhotoAlbumData, newItem: PhotoAlbumData): Boolean {
        return oldItem.photoAlbumInfo == newItem.photoAlbumInfo
    }

    override fun areItemsTheSame(oldItem: PhotoAlbumData, newItem: PhotoAlbumData): Boolean {
        return oldItem.id == newItem.id
    }
}
