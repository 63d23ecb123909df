/*
 * Observer whose body depends on kind: 0 empties a DradeZaFragment adapter's list and passes it to
 * the callback; any other value launches the scopes request of a YandexPayFragment.
 */
package app.dradeza

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cardbinding.YandexPayFragment
import mint.dating.R

internal class AdapterClearObserver(
    private val target: Fragment,
    // Selects which observer body runs for the target.
    private val kind: Int,
) : Observer<Any?> {

    /**
     * The emitted value is ignored; only the change event matters.
     */
    override fun onChanged(unit: Any?) {
        when (kind) {
            0 -> {
                (target as DradeZaFragment).adapter.apply {
                    items.clear()
                    notifyDataSetChanged()
                    // The callback receives the same list object, now empty.
                    callback.setItems(items)
                }
            }
            else -> {
                // Any kind other than 0 requires target to be a YandexPayFragment, or the cast
                // throws.
                val yandexPayFragment = target as YandexPayFragment
                yandexPayFragment.scopesLauncher.launch(yandexPayFragment.resources.getStringArray(R.array.yandexpay_authsdk_scopes).asList())
            }
        }
    }
}
