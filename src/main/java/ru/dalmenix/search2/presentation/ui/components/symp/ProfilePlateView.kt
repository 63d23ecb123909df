/*
 * A classic Android view that hosts a Compose plate showing one sympathy-vote profile. Host code
 * calls setProfileData to supply the profile and can read or set the expanded flag. Both values
 * live in Compose state, so changing either one recomposes Content. Tapping the surface runs the
 * details callback. The plate's expand action toggles the flag and then runs the more callback.
 */
package ru.dalmenix.search2.presentation.ui.components.symp

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import ru.dalmenix.search2.presentation.ui.ProfileData2
import ru.dalmenix.search2.presentation.ui.components.sympProfilePlate

import ud.ColorResources

class ProfilePlateView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attributeSet, defStyleAttr) {

    /**
     * Both callbacks are read only when a click happens, so they can be set before or after the
     * view is attached. While a callback is unset, its click does nothing.
     */
    private var moreClickCallback: (() -> Unit)? = null
    private var detailsClickCallback: (() -> Unit)? = null

    /**
     * Kept as a MutableState object so that isExpanded and setExpanded can use .value. Reads of it
     * inside Content subscribe to recomposition.
     */
    private val expanded = mutableStateOf(false)
    /**
     * Assigning this delegated state from setProfileData triggers recomposition. Null means the
     * surface is drawn empty.
     */
    private var profile: ProfileData2? by mutableStateOf(null)

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Content() {
        // The surface keeps a fixed 77dp height whether or not a profile is set. A clickable
        // Surface needs the experimental opt-in on Content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(77.dp),
            color = colorResource(id = ColorResources.plateBackground),
            onClick = { detailsClickCallback?.invoke() },
        ) {
            // With no profile the surface still shows and still responds to taps, but it has no
            // content.
            profile?.let {
                // onExpand flips the flag before it calls moreClickCallback, so the callback
                // already sees the new value. For example, false becomes true, and only then does
                // the callback run.
                sympProfilePlate(
                    profile = it,
                    expanded = isExpanded(),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(4.dp),
                    onExpand = {
                        setExpanded(!isExpanded())
                        moreClickCallback?.invoke()
                    },
                )
            }
        }
    }

    fun setDetailsClickCallback(callback: (() -> Unit)) {
        detailsClickCallback = callback
    }

    fun setMoreClickCallback(callback: (() -> Unit)) {
        moreClickCallback = callback
    }

    fun isExpanded(): Boolean {
        return expanded.value
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded.value = expanded
    }

    /**
     * Each call builds a fresh ProfileData2 from the converted user. Passing null clears the
     * plate.
     */
    fun setProfileData(data: SympathyVoteUser?) {
        this.profile = data?.let {
            ProfileData2().fromProfileData(it.toProfileData())
        }
    }
}
