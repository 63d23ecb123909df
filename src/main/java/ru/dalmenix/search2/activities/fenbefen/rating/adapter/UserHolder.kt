/*
 * Shows one user in the rating list: position, avatar, name with gender, age, country flag, city
 * and score, all taken from the FenbefenRatingUser inside UserData. The layout is chosen once when
 * the holder is created, switching to a large variant at higher font scales. bind stores the data
 * so that the card's click listener, set once in the constructor, reports the id of the user
 * currently bound.
 */
package ru.dalmenix.search2.activities.fenbefen.rating.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.store.PlaceholderImageTarget
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter.Callback
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter.UserData
import ru.dalmenix.search2.data.fenbefen.FenbefenRatingUser
import ru.dalmenix.search.widgets.CityTextView
import ru.dalmenix.search.widgets.TaborFlagView
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class UserHolder(
    parent: ViewGroup,
    callback: Callback,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        if (parent.context.resources.configuration.fontScale > 1.1f)
            R.layout.item_fenbefen_rating_user_large
        else
            R.layout.item_fenbefen_rating_user,
        parent,
        false,
    )
) {
    private val cvRoot: CardView = itemView.findViewById(R.id.cvRoot)
    private val tvPlace: TextView = itemView.findViewById(R.id.tvPlace)
    private val tivAvatar: TaborImageView = itemView.findViewById(R.id.tivAvatar)
    private val tvName: TaborUserNameText = itemView.findViewById(R.id.tvName)
    private val tvAge: TextView = itemView.findViewById(R.id.tvAge)
    private val ivFlag: TaborFlagView = itemView.findViewById(R.id.ivFlag)
    private val tvCity: CityTextView = itemView.findViewById(R.id.tvCity)
    private val tvRating: TextView = itemView.findViewById(R.id.tvRating)

    /**
     * bind must run before the card can be clicked, because the listener reads this lateinit
     * property.
     */
    private lateinit var data: UserData

    /**
     * Created once per holder around tivAvatar and reused for every bind.
     */
    private val avatarTarget = PlaceholderImageTarget(tivAvatar)

    init {
        cvRoot.setOnClickListener {
            callback.onUserClick(data.user.id)
        }
        tivAvatar.cornerRadius = 0f
    }

    fun bind(data: UserData) {
        // The data is stored before any view is filled, so the click listener always sees the row
        // shown last.
        this.data = data
        val user: FenbefenRatingUser = data.user
        ivFlag.country = user.country
        tvCity.cityName = user.city
        tvName.setText(user.gender, user.username)
        // The URL comes from user.avatar and is loaded through the holder's single target.
        avatarTarget.load(user.avatar.url())
        tvAge.text = user.age.toString()
        tvRating.text = user.score.toString()
        tvPlace.text = user.position.toString()
    }

}
