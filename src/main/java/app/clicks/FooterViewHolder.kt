/*
 * Holds the already inflated store footer; StoreAdapter binds nothing to it.
 */
package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
