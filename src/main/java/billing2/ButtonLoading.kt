package billing2

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL

/**
 * While loading, the button shows a spinning indicator as its icon and takes no clicks; afterwards
 * the icon goes and clicks reach the listener again.
 */
internal fun PrimaryButtonL.setLoading(loading: Boolean) {
    isClickable = !loading
    icon = if (loading) {
        IndeterminateDrawable.createCircularDrawable(context, CircularProgressIndicatorSpec(context, null))
    } else {
        null
    }
}
