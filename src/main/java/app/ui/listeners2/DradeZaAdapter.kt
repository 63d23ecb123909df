/*
 * Feeds the best-authors screen from one mixed list. The list holds four item classes: the user's
 * rating, the user's place, a period selector and author rows. getItemViewType turns each item
 * class into a code from 0 to 3, onCreateViewHolder turns that code into the matching holder, and
 * onBindViewHolder picks its branch by holder class and casts the item to the class that goes with
 * it. The DradeZaFragment callback is passed only to the period and author holders, which need it
 * for clicks.
 */
package app.ui.listeners2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dradeza.DradeZaFragment
import mint.dating.R
import ru.dalmenix.search2.commands.GetDradeZaCommand
import ru.dalmenix.search2.data.feed.FeedAuthor

class DradeZaAdapter(private val callback: DradeZaFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by the caller, and each entry must be one of the four nested item classes. After
     * changing it, the caller must notify the adapter so the view types and holders stay paired
     * with the items.
     */
    val items: ArrayList<Any> = ArrayList()
    override fun getItemCount(): Int = items.size

    /**
     * The codes returned here must match the branches in onCreateViewHolder. Any object of another
     * class throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is RatingItem -> 0
            item is PlaceItem -> 1
            item is PeriodItem -> 2
            item is AuthorItem -> 3
            else -> throw IllegalStateException("item is null for position = $position")
        }
    }

    /**
     * The holder class was chosen from this position's view type, so each cast of item below holds
     * as long as items has not changed since the adapter was last notified.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is MyRatingViewHolder->{
                item as RatingItem
                with(holder.ratingText) {
                    val rating = item.rating
                    // A negative rating shows in red, and zero or a positive rating shows in
                    // green. For example, -1.5 is red and 0.0 is green.
                    if (rating < 0.0) setTextColor(context.getColor(R.color.taborRedTextColor))
                    else setTextColor(context.getColor(R.color.taborGreenTextColor))
                    text = "$rating"
                }
                // GONE, not INVISIBLE, so a hidden item also gives up the spacer's height.
                holder.bottomSpace.visibility = if (item.hidden) View.GONE else View.VISIBLE

                // Because this when is used as an expression, it must cover every SearchPeriod
                // value, so adding a period means adding a branch here.
                holder.yourRatingText.text = when(item.activePeriod) {
                    GetDradeZaCommand.SearchPeriod.WEEK -> holder.itemView.context.getString(R.string.best_authors_your_rating_week)
                    GetDradeZaCommand.SearchPeriod.MONTH -> holder.itemView.context.getString(R.string.best_authors_your_rating_month)
                    GetDradeZaCommand.SearchPeriod.TOTAL -> holder.itemView.context.getString(R.string.best_authors_your_rating)
                }
            }
            is MyPlaceViewHolder->{
                item as PlaceItem
                // The number inside each text is highlighted with its own color
                val place = "${item.place}"
                val yourPlace = holder.itemView.context.getString(R.string.best_authors_your_place, place)
                val yourPlaceSpan = SpannableString(yourPlace)
                // indexOf takes the first match, so if the number also appears earlier in the
                // text, that earlier copy is colored. If the text does not contain the number at
                // all, indexOf returns -1 and setSpan throws.
                val placeStart = yourPlace.indexOf(place)
                yourPlaceSpan.setSpan(ForegroundColorSpan(holder.itemView.context.getColor(R.color.taborRed)), placeStart, placeStart + place.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.yourPlaceText.text = yourPlaceSpan

                // points is a Double, so the text always has a fraction. For example, 12.0 points
                // is shown as "12.0".
                val points = "${item.points}"
                val upToTopNotEnough = holder.itemView.context.getString(R.string.best_authors_up_to_top_not_enough, points)
                val upToTopNotEnoughSpan = SpannableString(upToTopNotEnough)
                // Unlike the place above, this searches from the end, so the last copy of the
                // number in the text gets the green span.
                val pointsStart = upToTopNotEnough.lastIndexOf(points)
                upToTopNotEnoughSpan.setSpan(ForegroundColorSpan(holder.itemView.context.getColor(R.color.taborGreenTextColor)), pointsStart, pointsStart + points.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.upToTopNotEnoughText.text = upToTopNotEnoughSpan
            }
            is PeriodViewHolder->{
                item as PeriodItem
                // The label matching the active period gets the highlight color, and the other two
                // get the normal color.
                PeriodViewHolder.bindPeriodLabel(holder.itemView.context, holder.weekText, R.string.best_authors_week, item.activePeriod == GetDradeZaCommand.SearchPeriod.WEEK)
                PeriodViewHolder.bindPeriodLabel(holder.itemView.context, holder.monthText, R.string.best_authors_month, item.activePeriod == GetDradeZaCommand.SearchPeriod.MONTH)
                PeriodViewHolder.bindPeriodLabel(holder.itemView.context, holder.totalText, R.string.best_authors_total, item.activePeriod == GetDradeZaCommand.SearchPeriod.TOTAL)
            }
            is BestAuthorViewHolder->{
                item as AuthorItem
                // Stored so that the card's click listener can read the author id at click time.
                holder.data = item
                val bestAuthor = item.author
                holder.flagView.country = bestAuthor.country
                holder.cityText.setCityName(bestAuthor.city)
                holder.nameText.setUserName(bestAuthor.username, bestAuthor.gender)
                holder.avatarHolder.loadUrl(bestAuthor.avatar.url())
                holder.ageText.text = "${bestAuthor.age}"
                holder.ratingText.text = "${bestAuthor.rating}"
                holder.placeText.text = "${bestAuthor.position}"
            }
        }
    }

    /**
     * Each code here must match the value getItemViewType gives for the same item class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0->{
                 MyRatingViewHolder(parent)
            }
            1->MyPlaceViewHolder(parent)
            2->{
                PeriodViewHolder(parent, callback)
            }
            3->{
                BestAuthorViewHolder(parent, callback)
            }

            else -> throw IllegalStateException("no such view type")
        }
    }


    /**
     * PopupClickListener casts the DradeZaFragment callback to this interface. onAuthorClick
     * receives the id of the author on the clicked card.
     */
    interface Listener {
        fun onAuthorClick(userId: Long)
        fun onPeriodSelected(period: GetDradeZaCommand.SearchPeriod)
    }

    /**
     * When hidden is true, the rating row drops its bottom spacer.
     */
    class RatingItem(val rating: Double, val activePeriod: GetDradeZaCommand.SearchPeriod, val hidden: Boolean): Any()
    class PlaceItem(val place: Int, val points: Double): Any()
    class PeriodItem(val activePeriod: GetDradeZaCommand.SearchPeriod): Any()
    class AuthorItem(val author: FeedAuthor): Any()
}
