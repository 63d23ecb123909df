/*
 * Adapter base adding only a mutable animated flag, true by default.
 */
package connectivity

import androidx.recyclerview.widget.RecyclerView

abstract class ListAdapterBase<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    var animated: Boolean = true
}
