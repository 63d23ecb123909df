/*
 * Shows the rating screen as one RecyclerView list, built from a mixed items list of four row
 * classes plus an optional empty-page row after them. getItemViewType maps each item's class to a
 * view type, and onCreateViewHolder maps that type to a holder. onBindViewHolder then switches on
 * the holder class and casts the item to the matching class, so the three must stay in step. Every
 * holder receives the fragment, which must also implement Callback2 because AnchorClickListener
 * takes it as one; row clicks go to it through listeners the holders attach, not through the
 * adapter.
 */
package app.ui.listeners3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.elvolix.RatingFilterType
import app.elvolix.FenbefenRatingFragment
import mint.dating.R
import ru.dalmenix.search2.commands.GetFenbefenRatingCommand
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.fenbefen.FenbefenRatingUser

class FenbefenRatingAdapter(private val callback: FenbefenRatingFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row for the user's own place: place and fenbefenNeeded are shown as numbers, type picks the
     * group and age wording, and country becomes a case name through CountryMap.
     */
    class PlaceItem(
        val fenbefenNeeded: Int,
        val place: Int,
        val type: RatingFilterType,
        val country: Country
    )

    /**
     * Row showing the user's fenbefen count as a plain number.
     */
    class FenbefenCountItem(val fenbefen: Int)

    /**
     * Row for the period buttons and filter title; period decides which of the day and week
     * buttons is shown selected.
     */
    class SettingsItem(
        val period: GetFenbefenRatingCommand.SearchPeriod,
        val type: RatingFilterType
    )

    /**
     * One ranked user row; the holder keeps a reference to it after binding.
     */
    class UserItem(
        val user: FenbefenRatingUser
    )

    /**
     * Public and mutable, and the adapter never sends notify calls when it changes, so code that
     * edits it must send the matching ones itself. Order here is display order, and the empty-page
     * row, when shown, comes after the last entry.
     */
    val items = ArrayList<Any>()

    /**
     * Whether the empty-page row follows the loaded rows; the fragment sets it from the view
     * model's emptyEvent.
     */
    private var emptyPageShown = false

    fun showEmptyPage(show: Boolean) {
        // Without this guard, a repeated call would report an insert or removal that getItemCount
        // does not reflect.
        if (emptyPageShown == show) return
        emptyPageShown = show
        // The row sits after the last item, so only its own position changes.
        if (show) notifyItemInserted(items.size) else notifyItemRemoved(items.size)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 5 items and the empty page shown, getItemCount is 6 and position 5 is the
        // empty row; any other position reads items directly.
        if (emptyPageShown && position == items.size) return ITEM_TYPE_EMPTY
        val item = items[position]
        // An item of any other class throws, whatever the message says, so only the four row
        // classes may be added to items.
        return when {
            item is PlaceItem -> ITEM_TYPE_PLACE
            item is FenbefenCountItem -> ITEM_TYPE_FENBEFEN
            item is SettingsItem -> ITEM_TYPE_SETTINGS
            item is UserItem -> ITEM_TYPE_USER
            else -> throw IllegalStateException("item is null for position = ${position}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_PLACE -> MyPlaceViewHolder(parent, callback)
            ITEM_TYPE_FENBEFEN -> MyFenbefenViewHolder(parent, callback)
            ITEM_TYPE_SETTINGS -> RatingSettingsViewHolder(parent, callback)
            ITEM_TYPE_USER -> UserViewHolder(parent, callback)
            // The empty row has no fields and no binding, so an anonymous holder around the
            // inflated layout is enough.
            ITEM_TYPE_EMPTY -> object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_fenbefen_rating_empty, parent, false)
            ) {}
            else -> throw IllegalStateException("no such view type")
        }
    }

    override fun getItemCount(): Int = items.size + if (emptyPageShown) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty-page row has nothing to bind.
        if (position >= items.size) return
        // The guard above means only positions inside items reach this read.
        val item = items[position]
        when (holder) {
            is MyPlaceViewHolder -> {
                // The cast holds as long as getItemViewType gave this position the place type; a
                // mismatched item throws ClassCastException here.
                item as PlaceItem
                // Both GIRLS filters rank among girls, both MEN filters among men. These whens
                // are used as values, so they must be exhaustive: a new RatingFilterType won't
                // compile until it is mapped here.
                val objectString: Int = when (item.type) {
                    RatingFilterType.GIRLS_UNDER_30 -> R.string.fenbefen_rating_among_girls
                    RatingFilterType.GIRLS_OLDER_THAN_30 -> R.string.fenbefen_rating_among_girls
                    RatingFilterType.MEN_UNDER_30 -> R.string.fenbefen_rating_among_men
                    RatingFilterType.MEN_OLDER_THAN_30 -> R.string.fenbefen_rating_among_men
                }
                // CountryMap is keyed by the older Country enum, which has the same ids.
                val countryString = CountryMap.instance().caseNameByCountry(
                    ru.dalmenix.structures.enums.Country.fromId(item.country.toId())
                )
                val ageString = when (item.type) {
                    RatingFilterType.GIRLS_UNDER_30 -> R.string.fenbefen_rating_under_the_age_of
                    RatingFilterType.GIRLS_OLDER_THAN_30 -> R.string.fenbefen_rating_older_than
                    RatingFilterType.MEN_UNDER_30 -> R.string.fenbefen_rating_under_the_age_of
                    RatingFilterType.MEN_OLDER_THAN_30 -> R.string.fenbefen_rating_older_than
                }
                // Format arguments go in the order place, group wording, country case name, age
                // wording, and the string resource must expect that order.
                holder.placeText.text = holder.itemView.context.getString(
                    R.string.fenbefen_rating_your_place,
                    item.place,
                    holder.itemView.context.getString(objectString),
                    countryString,
                    holder.itemView.context.getString(ageString)
                )
                holder.notEnoughText.text = item.fenbefenNeeded.toString()
            }
            is MyFenbefenViewHolder -> {
                item as FenbefenCountItem
                holder.fenbefenText.text = item.fenbefen.toString()
            }
            is RatingSettingsViewHolder -> {
                item as SettingsItem
                val context = holder.itemView.context!!
                val buttonState = item.period

                // Called once per period: only the button whose period equals item.period is
                // marked selected and disabled. If the period is neither WEEK nor DAY, both stay
                // enabled in the normal colour.
                RatingSettingsViewHolder.bindPeriodButton(
                    context,
                    holder.weekText,
                    holder.weekSmallText,
                    R.string.fenbefen_rating_week,
                    buttonState == GetFenbefenRatingCommand.SearchPeriod.WEEK
                )

                RatingSettingsViewHolder.bindPeriodButton(
                    context,
                    holder.dayText,
                    holder.daySmallText,
                    R.string.fenbefen_rating_day,
                    buttonState == GetFenbefenRatingCommand.SearchPeriod.DAY
                )

                // The same titles as the group menu of the rating screen.
                holder.typeText.text = context.getString(
                    when (item.type) {
                        RatingFilterType.GIRLS_UNDER_30 -> R.string.fenbefen_rating_girls_under_30
                        RatingFilterType.GIRLS_OLDER_THAN_30 -> R.string.fenbefen_rating_girls_older_than_30
                        RatingFilterType.MEN_UNDER_30 -> R.string.fenbefen_rating_men_under_30
                        RatingFilterType.MEN_OLDER_THAN_30 -> R.string.fenbefen_rating_men_older_than_30
                    }
                )
            }
            is UserViewHolder -> {
                item as UserItem
                // Kept on the holder, so each rebind replaces the item of a recycled row.
                holder.userItem = item
                val user = item.user
                holder.flagView.setCountry(user.country)
                holder.cityView.setCityName(user.city)
                holder.nameText.setUserName(user.username, user.gender)
                // The avatar goes through the PhotoImageTarget built in the holder's init, not
                // straight into the view.
                holder.avatarImage.loadUrl(user.avatar.url())
                holder.ageText.text = user.age.toString()
                holder.ratingText.text = user.score.toString()
                holder.placeText.text = user.position.toString()
            }
        }
    }

    /**
     * View-type ids; they only need to differ from each other.
     */
    companion object {
        const val ITEM_TYPE_PLACE = 0
        const val ITEM_TYPE_FENBEFEN = 1
        const val ITEM_TYPE_SETTINGS = 2
        const val ITEM_TYPE_USER = 3
        const val ITEM_TYPE_EMPTY = 4
    }

    /**
     * The fragment passed to the constructor must implement this, since AnchorClickListener takes
     * the same object as a Callback2. onAnchorClick receives the settings row's anchor view.
     */
    interface Callback2 {
        fun onUserClick(userId: Long)
        fun onPeriodSelected(period: GetFenbefenRatingCommand.SearchPeriod)
        fun onSettingsClick()
        fun onAnchorClick(anchorView: View)
    }
}
