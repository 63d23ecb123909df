package app.chat.ui

import app.status.NewStatusCommentListFragment
import app.status.NewStatusCommentListViewModel
import billing2.BillingRefillFragment

class ChatLambdaSupplier(
    val case: Int,

    val activation: Any?,

) : () -> Any? {

    /**
     * case picks the branch, and activation must be the type that branch casts it to.
     */
    override fun invoke(): Any? {
        when (case) {
            0 -> {

                val loading = activation as androidx.compose.runtime.MutableState<Boolean>
                loading.value = true
                return Unit
            }
            1 -> {

                val locationPickerState = activation as n1.o_2
                val currentValue = locationPickerState.l
                val defaultValue = locationPickerState.g
                var value: Any? = currentValue.value
                // With no current value, one is computed from the offset, or the default is used
                // when the offset is NaN.
                if (value == null) {
                    val offset = locationPickerState.j.e()
                    value = if (!offset.isNaN()) {
                        locationPickerState.c(offset, 0f, defaultValue.value)
                    } else {
                        defaultValue.value
                    }
                }
                return value
            }
            2 -> {

                return yads.tq3.x6(activation as yads.tq3)
            }
            3 -> {

                return (activation as BillingRefillFragment).requireParentFragment()
            }
            else -> {

                // Every case above 3 builds the view model from the fragment's statusId.
                return NewStatusCommentListViewModel((activation as NewStatusCommentListFragment).statusId)
            }

        }
    }
}
