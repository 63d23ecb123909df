/*
 * Returns the given fragment as Any, the start of the owner chain.
 */
package agreement

import kotlin.jvm.internal.Lambda

class FragmentSupplier(private val fragment: AgreementFragment) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any = fragment
}
