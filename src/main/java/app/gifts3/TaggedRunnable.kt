/*
 * Runs a deferred action by kind. Kind 0 sets the gifts fragment's loading flag. Any other kind
 * copies the link of the photo on the viewer's current page to the clipboard and confirms with a
 * toast. The copy path reads the photo id for the pager's current item, then finds the fragment
 * whose arguments hold that id.
 */
package app.gifts3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import mint.dating.R
import ru.dalmenix.search2.activities.photos.PhotoFragment
import ru.dalmenix.search.activities.photos.PhotoFullScreenActivity
class TaggedRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> with(target as UserGiftsFragment) { getUserGiftsFragmentVisibility().loading = true }
            else -> with(target as PhotoFullScreenActivity) {
                val photoId = viewModel.photoIds.value!!
                // A missing id, no matching fragment, or a fragment that is not a PhotoFragment
                // ends the run silently, with no toast.
                val id = photoId[binding.viewPager.currentItem] ?: return
                // Fragments without arguments never match, and those lacking the key read as 0.
                val fragment = supportFragmentManager.fragments.find { it.arguments?.getLong("PHOTO_ID_ARG", 0L) == id } ?: return
                val photoFragment = fragment as? PhotoFragment ?: return
                val link = photoFragment.link
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (clipboard != null) {
                    val clip = ClipData.newPlainText("", link)
                    clipboard.setPrimaryClip(clip)
                }
                // The toast runs whether or not a clipboard service was returned.
                Toast.makeText(this, getString(R.string.format_details_main_activity_link_copied), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
