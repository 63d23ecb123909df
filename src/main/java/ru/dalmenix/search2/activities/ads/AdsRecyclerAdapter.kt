/*
 * Builds a RecyclerView adapter that mixes caller data with ad rows inserted at a configured start
 * position and then at a fixed interval. Each updateList call rebuilds the flat items list and
 * diffs it against the previous one with DiffUtil. Row creation and binding for data rows go to an
 * ItemAdapterCallback, and the adapter binds ad rows itself. Ad views come from a stack of
 * AdsViews that are loaded ahead of time. Each adapter position keeps the view it first received,
 * so a scrolled-back ad is not reloaded. Helper methods translate layout-manager positions back to
 * data indices by skipping ad rows.
 */
package ru.dalmenix.search2.activities.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Stack
import kotlin.math.min

abstract class AdsRecyclerAdapter(
    private val configuration: Configuration,
    private val itemAdapterCallback: ItemAdapterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var list: List<Any> = listOf()
        private set
    var items: List<Item> = listOf()
        private set

    /**
     * Preloaded AdsViews waiting to be handed out. updateAdsStack refills it in batches of five.
     */
    private val preservedAdsViews = Stack<AdsView>()
    /**
     * Adapter position to the AdsView first bound there. Entries are never removed, so a position
     * keeps its view across rebinds and list updates.
     */
    private val preservedAdsPositions = mutableMapOf<Int, AdsView>()

    init {
        itemAdapterCallback.onInit(this)
    }

    /**
     * Each data Item stores its index in list, and each ad Item stores its ordinal among the ads.
     * Example: with adStartPosition 3, adInterval 5 and 12 elements, ads follow elements 2 and 7.
     * len then grows to 13, so no ad follows element 11.
     */
    fun updateList(list: List<Any>) {
        this.list = list

        // Reuse the existing ad items so already loaded ads keep their views
        val adsViews = Stack<Item>()
        items.forEach {
            if (it.itemViewType == configuration.adItemViewType) {
                adsViews.add(it)
            }
        }
        // Reversing the stack makes pop return the earliest old ad first, so old ads are reused in
        // their original order.
        adsViews.reverse()

        val newItems = mutableListOf<Item>()
        var index = 0
        // Clamping makes a list shorter than adStartPosition still get one ad after its last
        // element. An adStartPosition of 0 leaves len at 0, which no i matches, so no ads are
        // inserted.
        var len = min(configuration.adStartPosition, list.size)
        list.forEachIndexed { i, item ->
            newItems.add(Item(
                index = i,
                itemViewType = itemAdapterCallback.getItemViewType(i, item),
                data = list[i],
            ))
            if (i == len - 1) {
                if (adsViews.isNotEmpty()) {
                    val adsView = adsViews.pop()
                    newItems.add(adsView.copy(index = index))
                } else {
                    newItems.add(
                        Item(
                            index = index,
                            itemViewType = configuration.adItemViewType,
                            data = null
                        )
                    )
                }
                index++
                len += configuration.adInterval
            }
        }

        // Any ad row matches any other ad row as the same item. Its contents are equal only when
        // the ad ordinal is unchanged. Data rows are compared through the callback using their
        // data indices.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                if (items[oldItemPosition].itemViewType != newItems[newItemPosition].itemViewType) {
                    return false
                }

                return if (items[oldItemPosition].itemViewType == configuration.adItemViewType
                    || newItems[newItemPosition].itemViewType == configuration.adItemViewType
                ) {
                    true
                } else {
                    itemAdapterCallback.areItemsTheSame(
                        position1 = items[oldItemPosition].index,
                        position2 = newItems[newItemPosition].index,
                        data1 = items[oldItemPosition].data,
                        data2 = newItems[newItemPosition].data,
                    )
                }
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                if (items[oldItemPosition].itemViewType != newItems[newItemPosition].itemViewType) {
                    return false
                }

                return if (items[oldItemPosition].itemViewType == configuration.adItemViewType
                    || newItems[newItemPosition].itemViewType == configuration.adItemViewType
                ) {
                    items[oldItemPosition].index == newItems[newItemPosition].index
                } else {
                    itemAdapterCallback.areContentsTheSame(
                        position1 = items[oldItemPosition].index,
                        position2 = newItems[newItemPosition].index,
                        data1 = items[oldItemPosition].data,
                        data2 = newItems[newItemPosition].data,
                    )
                }
            }
        })

        // items must be replaced before dispatching, because the update notifications make
        // RecyclerView read the new items.
        items = newItems
        result.dispatchUpdatesTo(this@AdsRecyclerAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return if (itemViewType == configuration.adItemViewType) {
            AdViewHolder(parent)
        } else {
            itemAdapterCallback.onCreateViewHolder(parent, itemViewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // Refilling before each bind keeps at least two ad views preloaded ahead of the ad rows
        // that will need them.
        updateAdsStack(context)

        return if (getItemViewType(position) == configuration.adItemViewType) {
            onBindAdViewHolder(viewHolder, position)
        } else {
            itemAdapterCallback.onBindViewHolder(
                viewHolder = viewHolder,
                position = position,
                data = items[position].data,
            )
        }
    }

    private fun updateAdsStack(context: Context) {
        // When fewer than two remain, five new AdsViews are created and each starts loading at
        // once.
        if (preservedAdsViews.size < 2) {
            preservedAdsViews.addAll(
                (0..4).map {
                    AdsView(context).apply {
                        fetchAds(this)
                    }
                }
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * Scans backward past trailing ad rows and returns the last data row's index plus one, which
     * is the count of data elements. Example: items d0, d1, d2, ad0 gives 3. It returns -1 when
     * the list is empty or holds only ads.
     */
    fun getItemCountNoAds(): Int {
        var position = itemCount - 1
        if (position > -1 && position < items.size) {
            while (position >= 0) {
                if (items[position].itemViewType == configuration.adItemViewType) {
                    position--
                    if (position >= 0) {
                        continue
                    } else {
                        position = -1
                        break
                    }
                } else {
                    position = items[position].index + 1
                    break
                }
            }
        } else {
            position = -1
        }

        return position
    }

    /**
     * Maps the first visible adapter position to a data index, moving forward past ad rows. It
     * returns -1 if nothing is visible or only ads remain below that position.
     */
    fun findFirstVisibleItemPosition(linearLayoutManager: LinearLayoutManager): Int {
        var position = linearLayoutManager.findFirstVisibleItemPosition()
        if (position > -1 && position < items.size) {
            while (items.count() > position) {
                if (items[position].itemViewType == configuration.adItemViewType) {
                    position++
                    if (position < items.size) {
                        continue
                    } else {
                        position = -1
                        break
                    }
                } else {
                    position = items[position].index
                    break
                }
            }
        } else {
            position = -1
        }

        return position
    }

    /**
     * Mirrors findFirstVisibleItemPosition, but moves backward past ad rows from the last visible
     * position.
     */
    fun findLastVisibleItemPosition(linearLayoutManager: LinearLayoutManager): Int {
        var position = linearLayoutManager.findLastVisibleItemPosition()
        if (position > -1 && position < items.size) {
            while (position >= 0) {
                if (items[position].itemViewType == configuration.adItemViewType) {
                    position--
                    if (position >= 0) {
                        continue
                    } else {
                        position = -1
                        break
                    }
                } else {
                    position = items[position].index
                    break
                }
            }
        } else {
            position = -1
        }

        return position
    }

    /**
     * A position without a view takes the top of the preloaded stack, and the stack is refilled
     * straight away. Later binds of that position reuse the same AdsView.
     */
    private fun onBindAdViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (!preservedAdsPositions.containsKey(position)) {
            preservedAdsPositions[position] = preservedAdsViews.pop().also {
                updateAdsStack(viewHolder.itemView.context)
            }
        }
        (viewHolder as AdViewHolder).setAdsView(preservedAdsPositions[position]!!)
    }

    private fun fetchAds(adsView: AdsView) {
        adsView.loadAd(
            yandexBlockId = configuration.adYandexBlockId,
            googleBlockId = configuration.adGoogleBlockId,
            size = AdsView.Size.Small,
            appearance = configuration.adAppearance
        )
    }

    /**
     * parent is set by the adapter's init block, so subclasses can read it only after the adapter
     * has been constructed. Before that, lateinit throws.
     */
    abstract class ItemAdapterCallback {
        protected lateinit var parent: AdsRecyclerAdapter

        internal fun onInit(adsRecyclerAdapter: AdsRecyclerAdapter) {
            parent = adsRecyclerAdapter
        }

        abstract fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder
        abstract fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?)
        abstract fun getItemViewType(position: Int, data: Any?): Int

        abstract fun areItemsTheSame(position1: Int, position2: Int, data1: Any?, data2: Any?): Boolean
        abstract fun areContentsTheSame(position1: Int, position2: Int, data1: Any?, data2: Any?): Boolean
    }

    /**
     * adItemViewType must differ from every type that getItemViewType returns for data rows,
     * because rows are told apart by type alone.
     */
    data class Configuration(
        val adYandexBlockId: String,
        val adGoogleBlockId: String,
        val adStartPosition: Int,
        val adInterval: Int,
        val adItemViewType: Int,
        val adAppearance: Set<AdsView.Appearance> = emptySet()
    )

    /**
     * index holds the position in list for data rows and the ad ordinal for ad rows.
     */
    data class Item(
        var index: Int = -1,
        var itemViewType: Int,
        var data: Any?,
    )

    class AdViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(FrameLayout(parent.context)) {

        init {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        }

        /**
         * An AdsView kept for one position may still be attached to another holder's FrameLayout.
         * It is detached first, because a view can have only one parent.
         */
        fun setAdsView(adsView: AdsView) {
            (adsView.parent as? ViewGroup)?.removeView(adsView)
            (itemView as FrameLayout).apply {
                removeAllViews()
                addView(adsView, -1, -2)
            }
        }
    }
}
