/*
 * Packs one of three deferred operations into a no-argument function. actionId picks the branch,
 * and the two untyped fields are cast to whatever that branch expects, so a mismatch throws
 * ClassCastException when invoked.
 */
package app.ui.photoviewer

import app.ui2.l_2
import androidx.compose.runtime.MutableState
import app.profile.edit2.withEducationIds
import app.form.FormConfig
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import app.profile.menu.p_2
import app.text4.d_2
import app.ui.common.c_2
import app.ui.common.e_2

/**
 * Zero-argument action whose work is selected by [actionId].
 */
class DeferredAction(
    val actionId: Int,
    val referenceHolder: Any?,
    val targetValue: Any?,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.actionId) {
            // Reads the state's value when invoked, not at construction, so the callback sees the
            // latest Boolean.
            0 -> {
                val callback = this.referenceHolder as (Boolean) -> Unit
                val value = (this.targetValue as MutableState<Boolean>).value
                callback.invoke(value)
                return Unit
            }
            1 -> {
                val basicParams = this.referenceHolder as FormConfig
                val specificValue = this.targetValue as MutableState<*>
                basicParams.onChange(basicParams.withEducationIds(specificValue))
                return Unit
            }
            else -> {
                val context = this.referenceHolder as e_2
                val generatorBuilder = this.targetValue as l_2
                val gen = context.f
                val dataLambda = p_2(2, generatorBuilder)
                val ref = Ref.ObjectRef<Any?>()
                context.e.d("dataBuilder", gen, c_2(ref, dataLambda))
                val result = ref.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                return result as d_2
            }
        }
    }
}
