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

                // Builds the view model from the fragment's statusId.
                return NewStatusCommentListViewModel((activation as NewStatusCommentListFragment).statusId)
            }
            // The program makes no other case.
            else -> throw IllegalArgumentException("Unknown case $case")

        }
    }
}
