package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.links.OnlineStatusIcons
import mint.dating.R
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

/**
 * One profile row of a list: avatar with online status, name coloured by gender, age, country flag
 * and city, the VIP, starred, raised and birthday marks, a status text at the end of the city line
 * and a description line. With [setTextAsHtml] the status and description texts are read as HTML.
 */
class ProfileItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val avatar: ImageView
    private val avatarProgress: ProgressBar
    private val onlineStatus: ImageView
    private val name: TaborUserNameText
    private val age: TextView
    private val vip: ImageView
    private val starred: ImageView
    private val raised: ImageView
    private val birthday: ImageView
    private val flag: FlagWidget
    private val city: TextView
    private val statusRight: TextView
    private val description: TextView

    private var textAsHtml = false

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_profile_item, this)
        avatar = findViewById(R.id.profileItemAvatar)
        avatarProgress = findViewById(R.id.profileItemAvatarProgress)
        onlineStatus = findViewById(R.id.profileItemOnlineStatus)
        name = findViewById(R.id.profileItemName)
        age = findViewById(R.id.profileItemAge)
        vip = findViewById(R.id.profileItemVip)
        starred = findViewById(R.id.profileItemStarred)
        raised = findViewById(R.id.profileItemRaised)
        birthday = findViewById(R.id.profileItemBirthday)
        flag = findViewById(R.id.profileItemFlag)
        city = findViewById(R.id.profileItemCity)
        statusRight = findViewById(R.id.profileItemStatusRight)
        description = findViewById(R.id.profileItemDescription)
    }

    /** Clears every field, for a row that is bound anew. */
    fun reset() {
        setAvatar(null)
        setIsLoading(false)
        name.setUserName("", null)
        age.text = ""
        city.text = ""
        setIsVip(false)
        setIsStarred(false)
        setIsRaised(false)
        setIsBirthDay(false)
        setStatusTextRight("", false)
        setDescription("", false)
    }

    /** A null bitmap shows the empty-avatar picture. */
    fun setAvatar(bitmap: Bitmap?) {
        if (bitmap != null) avatar.setImageBitmap(bitmap) else avatar.setImageResource(R.drawable.avatar_empty_dummy)
    }

    fun setIsLoading(loading: Boolean) {
        avatarProgress.isVisible = loading
    }

    fun setUser(gender: Gender, name: String) {
        this.name.setUserName(name, gender)
    }

    fun setGenderAndName(gender: Gender, name: String) = setUser(gender, name)

    fun setNameAndGender(name: String, gender: Gender) = setUser(gender, name)

    fun setOnlineStatus(status: OnlineStatus) {
        OnlineStatusIcons.setStatus(onlineStatus, status)
    }

    fun setCountry(country: Country) {
        flag.setCountry(country)
    }

    fun setCity(city: String) {
        this.city.text = city
    }

    /** Shown after the name as ", 27". */
    fun setAge(age: Int) {
        this.age.text = ", $age"
    }

    fun setIsVip(value: Boolean) {
        vip.isVisible = value
    }

    fun setIsStarred(value: Boolean) {
        starred.isVisible = value
    }

    fun setIsRaised(value: Boolean) {
        raised.isVisible = value
    }

    fun setIsBirthDay(value: Boolean) {
        birthday.isVisible = value
    }

    /** Applies to the texts set after it. */
    fun setTextAsHtml(value: Boolean) {
        textAsHtml = value
    }

    /** The text at the end of the city line; shown when [visible] and not empty. */
    fun setStatusTextRight(text: String, visible: Boolean) {
        statusRight.text = format(text)
        statusRight.isVisible = visible && text.isNotEmpty()
    }

    /** The line under the city; shown when [visible] and not empty. */
    fun setDescription(text: String, visible: Boolean) {
        description.text = format(text)
        description.isVisible = visible && text.isNotEmpty()
    }

    private fun format(text: String): CharSequence =
        if (textAsHtml) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else text
}
