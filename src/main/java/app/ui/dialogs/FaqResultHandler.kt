package app.ui.dialogs

import app.linkify.HtmlLinkifier
import app.links.DeepLinkRouter
import app.status.NewStatusCommentListViewModel
import ru.dalmenix.search2.data.faq.FaqData

// Callback shared by several screens; [type] selects which one it serves.
class FaqResultHandler(val type : Int, val receiver : Any) : Function1<Any?, Any> {
    /**
     * Each branch casts receiver and value to the types its screen registered, so a mismatched
     * type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value : Any?) : Any = when (type) {
        0 -> {
            val fragment = receiver as FaqFragment
            val data = value as FaqData?
            val binding = fragment.viewBinding
            // A null result blanks both title and content instead of keeping the previous text.
            binding.value.tvTitle.text = data?.title
            binding.value.faq.text = data?.faq
            // Links in the answer go through the app's link router.
            HtmlLinkifier(binding.value.faq).listener = DeepLinkRouter(fragment.requireActivity())
            Unit
        }
        else -> {
            // The status screen's timer: the first page of comments is fetched again on each tick.
            val viewModel = receiver as NewStatusCommentListViewModel
            viewModel.statusCommentsRepo.fetchStatusComments(0, viewModel.profileId, true)
            Unit
        }
    }
}
