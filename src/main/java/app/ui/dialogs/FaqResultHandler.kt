package app.ui.dialogs

import app.bridge.CardState
import app.linkify.HtmlLinkifier
import app.links.DeepLinkRouter
import app.status.NewStatusCommentListViewModel
import fragment.tests.TestsFragment
import ru.dalmenix.search2.data.faq.FaqData
import ru.dalmenix.search2.data.tests.TestData
import yads.bt0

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
        1 -> {
            val fragment = receiver as TestsFragment
            val list = value as List<TestData>?
            if (list != null) {
                val adapter = fragment.mAdapter
                val items = adapter.items
                items.addAll(list)
                // The index is that of the first appended row: appending 3 items to 10 gives 13 -
                // 3 = 10.
                adapter.notifyItemInserted(items.size - list.size)
            }
            Unit
        }
        2 -> {
            bt0.d(receiver as CardState, value)
        }
        else -> {
            val viewModel = receiver as NewStatusCommentListViewModel
            viewModel.profileStore.loadPage(0, viewModel.statusId)
            Unit
        }
    }
}
