/*
 * Shows paged photos as tiles with a rating, a vote count, a thumbnail and a status badge chosen
 * from the photo's status. RecyclerView reuses holders, so setPhoto resets every view on each bind
 * before applying the new data. This includes the remove button, the image, the previous image
 * request and the click handlers. A tap normally opens the photo through onOpenFunc with its
 * current position. When removeOnBlocked is set and the photo is blocked, a tap instead reveals a
 * remove button that calls onRemoveFunc.
 */
package ru.dalmenix.search2.activities.photos.photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.request.Disposable
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.PhotosItemBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.enums.PhotoStatus
import ru.dalmenix.search2.load

class PhotosAdapter(
    private val onOpenFunc: (PhotoData, Int) -> Unit,
    private val onRemoveFunc: (PhotoData) -> Unit,
    private val removeOnBlocked: Boolean = false
) : PagingDataAdapter<PhotoData, PhotosAdapter.PhotoDataHolder>(PhotosDiffCallback()) {
    private val imageLoader: ImageLoader by ServiceDelegate(ImageLoader::class.java)

    override fun onBindViewHolder(holder: PhotoDataHolder, position: Int) {
        // PagingDataAdapter.getItem returns null for placeholders. setPhoto then blanks the texts,
        // hides the badge, and makes taps do nothing.
        holder.setPhoto(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoDataHolder {
        return PhotoDataHolder(parent)
    }

    inner class PhotoDataHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.photos_item, parent, false)) {
        private val binding = PhotosItemBinding.bind(itemView)
        /**
         * Holds this holder's current image request so a rebind can cancel it before the view
         * shows another photo.
         */
        private var coilDisposable: Disposable? = null

        fun setPhoto(photoData: PhotoData?) {
            // A missing rating or vote count becomes an empty string, so a reused view never keeps
            // the previous item's numbers.
            binding.photoListItemRate.text = photoData?.photoInfo?.rating?.toString() ?: ""
            binding.photoListItemVotes.text = photoData?.photoInfo?.votesCount?.toString() ?: ""
            // Hidden on every bind; it appears only after a tap on a blocked photo when
            // removeOnBlocked is set.
            binding.removeView.visibility = View.GONE
            binding.photoListItemImage.setBitmap(null)
            // Cancelling the earlier request stops a slow load for the previous item from landing
            // on top of this item's image.
            coilDisposable?.let { if (!it.isDisposed) it.dispose() }
            coilDisposable = binding.photoListItemImage.load(photoData?.photoInfo?.photo?.toMedium())

            when (photoData?.photoInfo?.status) {
                // A confirmed photo gets a badge only when it is primary; otherwise the badge text
                // and background are cleared.
                PhotoStatus.Confirmed -> when {
                    photoData.photoInfo.isPrimary -> {
                        binding.statusText.visibility = View.VISIBLE
                        binding.statusText.setBackgroundResource(R.drawable.primary_photo_text_bg)
                        binding.statusText.setText(R.string.photos_item_primary_photo)
                    }
                    else -> {
                        binding.statusText.visibility = View.GONE
                        binding.statusText.background = null
                        binding.statusText.text = ""
                    }
                }
                PhotoStatus.OnCheck -> {
                    binding.statusText.visibility = View.VISIBLE
                    binding.statusText.setBackgroundResource(R.drawable.oncheck_photo_text_bg)
                    binding.statusText.setText(R.string.photos_item_oncheck_photo)
                }
                PhotoStatus.Blocked -> {
                    binding.statusText.visibility = View.VISIBLE
                    binding.statusText.setBackgroundResource(R.drawable.blocked_photo_text_bg)
                    binding.statusText.setText(R.string.photos_item_blocked_photo)
                    // If an appeal decision exists, its short description replaces the blocked
                    // label while the blocked background stays.
                    photoData.photoInfo.blockAppealDecision?.let {
                        binding.statusText.setText(it.descriptionShortRes)
                    }
                }
                else -> {
                    binding.statusText.visibility = View.GONE
                    binding.statusText.background = null
                    binding.statusText.text = ""
                }
            }

            // Both branches replace the click listener on each bind, so a reused holder never
            // keeps the previous item's tap behaviour.
            if (photoData?.photoInfo?.status == PhotoStatus.Blocked && removeOnBlocked) {
                itemView.setOnClickListener {
                    binding.removeView.visibility = View.VISIBLE
                }
            } else {
                itemView.setOnClickListener {
                    // bindingAdapterPosition is read at tap time, so it reflects the item's
                    // current place rather than its place at bind time.
                    photoData?.let { onOpenFunc.invoke(it, bindingAdapterPosition) }
                }
            }

            // Set for every item, but the button can only be reached once the blocked-photo tap
            // has made it visible.
            binding.removeView.setOnClickListener {
                photoData?.let { onRemoveFunc.invoke(it) }
            }
        }
    }
}
