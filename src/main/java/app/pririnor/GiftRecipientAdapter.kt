/*
 * Lists candidate gift recipients in a RecyclerView, one profile card per entry of profiles. Each
 * holder inflates its own row and attaches its click listener only once. Binding stores the
 * profile in the holder, so a tap hands the callback whichever profile that row currently shows.
 */
package app.pririnor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imagetargets.ProfileItemTarget
import mint.dating.R
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.widgets.ProfileItemWidget

class GiftRecipientAdapter(val callback: (ProfileData) -> Unit) : RecyclerView.Adapter<GiftRecipientAdapter.GiftRecipientViewHolder>() {

    /**
     * Callers fill this directly. Nothing in the adapter calls a notify method, so whoever changes
     * the list must notify the adapter.
     */
    internal val profiles = ArrayList<ProfileData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GiftRecipientViewHolder(parent, callback)

    override fun onBindViewHolder(holder: GiftRecipientViewHolder, position: Int) {
        val profile = profiles[position]
        // This must run before any click, because ItemClickListener reads this lateinit field.
        // Rebinding a recycled holder replaces the value.
        holder.data = profile

        val profileData = profile.profileInfo

        with(holder.profileItemWidget) {
            ProfileItemTarget(this).loadUrl(profileData.avatar.url())
            reset()
            setAge(profileData.age)
            setNameAndGender(profileData.name, profileData.gender)
            setOnlineStatus(profileData.onlineStatus)
            setCountry(profileData.country)
            setCity(profileData.city)
        }
    }

    override fun getItemCount() = profiles.size

    class GiftRecipientViewHolder(parent: ViewGroup, callback: (ProfileData) -> Unit) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gift_recipient, parent, false)
        ) {
        val profileItemWidget: ProfileItemWidget = itemView.findViewById(R.id.profileItemWidget)
        lateinit var data: ProfileData

        init {
            profileItemWidget.setOnClickListener(ItemClickListener(callback, this))
        }
    }
}
