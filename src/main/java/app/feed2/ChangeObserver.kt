/*
 * Branches on kind. With kind 0, target is a FeedsFragment, and the nullable Pair goes to its
 * likesDelegate together with feedsAdapter. With any other kind, target is a YandexPayButton: the
 * value is stored in its z and passed to t with e.value of pj.y_2.g, which throws
 * IllegalStateException when null.
 */
package app.feed2

import androidx.lifecycle.Observer
import com.yandex.pay.core.ui.YandexPayButton
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

class ChangeObserver(private val kind: Int, private val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as FeedsFragment
                val value = value as Pair<FeedLikesStatus, Long>?
                viewModel.likesDelegate.notifyLikeChanged(viewModel.feedsAdapter, value?.first, value?.second)
            }
            else -> {
                val button = target as YandexPayButton
                val card = value as sj.l_2?
                button.z = card
                val sdk = pj.y_2.g ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
                button.t(card, sdk.e.value)
            }
        }
    }
}
