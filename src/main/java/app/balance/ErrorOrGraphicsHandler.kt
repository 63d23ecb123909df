package app.balance

import ru.dalmenix.search2.client.api.TaborError

// kind 0: shows an error of the balance screen; otherwise: applies an animated scale to a graphics layer.
class ErrorOrGraphicsHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // For kind 0, target must be a BillingFragment and value a TaborError, or the
                // casts throw.
                val fragment = target as BillingFragment
                fragment.errorHandler.showFragmentError(
                    fragment,
                    value as TaborError
                )
                Unit
            }
            else -> {
                val scale = target as p1.r4_2
                val layer = value as n2.v1_2
                // Both calls receive the same float, read again from scale.value each time.
                layer.n((scale.value as Number).toFloat())
                layer.z((scale.value as Number).toFloat())
                Unit
            }
        }
    }
}
