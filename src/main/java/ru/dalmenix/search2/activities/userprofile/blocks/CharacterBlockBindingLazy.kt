/*
 * Builds a CharacterBlockBinding on first read via its static bind(View), found by reflection, and
 * caches it for later reads.
 */
package ru.dalmenix.search2.activities.userprofile.blocks

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import databinding.CharacterBlockBinding

/**
 * Лениво создаёт биндинг блока характера через метод `bind(View)`.
 */
class CharacterBlockBindingLazy(
    private val flag: Boolean,
    private val rootGroup: ViewGroup,
    private val childGroup: ViewGroup,
) : Lazy<ViewBinding> {
    private var binding: ViewBinding? = null

    override val value: ViewBinding
        get() = binding ?: run {
            // With flag false the root group itself is bound; otherwise the first child of
            // childGroup is bound.
            val root = if (!flag) rootGroup else childGroup.getChildAt(0)
            (CharacterBlockBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, root) as CharacterBlockBinding).also { binding = it }
        }

    /**
     * True only after value has been read once.
     */
    override fun isInitialized(): Boolean = binding != null

}
