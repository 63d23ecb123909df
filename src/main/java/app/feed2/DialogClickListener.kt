/*
 * Handles clicks in several places, choosing by the integer type which class the target is cast to
 * and what happens. Type 0 acts on a feed post holder's player, type 1 sends a time range dialog's
 * range back and closes it, and every other value closes an image URL dialog. A target of the
 * wrong class for its type throws ClassCastException.
 */
package app.feed2

import android.view.View
import app.dialog.TimeRangeDialog
import app.dialogs2.ImageUrlDialog
import org.joda.time.LocalTime
import android.os.Bundle

class DialogClickListener(
        private val type: Int,
        private val target: Any,
): View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> with(target as FeedPostViewHolder) {
                // Without a helper the click does nothing; a playing player is paused and the gif
                // icon shown, otherwise the holder's feed goes to the callback.
                toroHelper?.run {
                    if (this.isPlaying()) {
                        pause()
                        playGifIcon.setVisibility(View.VISIBLE)
                    } else {
                        callback.onFeedRefreshed(feed)
                    }
                }
            }
            1 -> with(target as TimeRangeDialog) {
                val bundle = Bundle()
                val currentRange = this.timeRange
                // Both ends are stored as milliseconds since midnight; for example 09:30 gives
                // 34,200,000.
                bundle.putLong("START_TIME_ARG", (currentRange.first as LocalTime).millisOfDay.toLong())
                bundle.putLong("STOP_TIME_ARG", (currentRange.second as LocalTime).millisOfDay.toLong())
                parentFragmentManager.h0(bundle, TimeRangeDialog.requestKey)
                dismiss()
            }
            else -> with(target as ImageUrlDialog) {
                dismiss()
            }
        }

    }
}
