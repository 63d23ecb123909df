package app.chat.ui

import app.status.NewStatusCommentListFragment
import app.status.NewStatusCommentListViewModel

class ChatLambdaSupplier(
    val case: Int,

    val activation: Any?,

) : () -> Any? {

    /**
     * case picks the branch, and activation must be the type that branch casts it to.
     */
    override fun invoke(): Any? {
        when (case) {
            4 -> {

                // Builds the view model for the profile of the fragment's arguments; missing
                // arguments or a missing PROFILE_ID_ARG give 0.
                val fragment = activation as NewStatusCommentListFragment
                return NewStatusCommentListViewModel(fragment.arguments?.getLong("PROFILE_ID_ARG") ?: 0L)
            }
            // The program makes no other case.
            else -> throw IllegalArgumentException("Unknown case $case")

        }
    }
}
