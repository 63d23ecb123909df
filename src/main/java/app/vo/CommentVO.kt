/*
 * Holds one comment together with its author's profile details as an immutable value, with
 * equality, hashing and a readable string written out by hand rather than taken from a data class.
 * equals and hashCode cover the same ten fields, so two instances built from the same values
 * compare equal and hash alike.
 */
package app.vo

import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

class CommentVO(
    val age: Int,
    val id: Long,
    val profileId: Long,
    val putTimestamp: Long,
    val name: String,
    val city: String,
    val avatarUrl: String?,
    val text: String,
    val gender: Gender,
    val onlineStatus: OnlineStatus,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentVO) return false

        if (id != other.id) return false
        if (profileId != other.profileId) return false
        if (name != other.name) return false
        if (age != other.age) return false
        if (city != other.city) return false
        if (avatarUrl != other.avatarUrl) return false
        if (gender != other.gender) return false
        if (onlineStatus != other.onlineStatus) return false
        if (text != other.text) return false
        if (putTimestamp != other.putTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields in the same order equals checks them, multiplying by 31 at each step; Int
        // overflow simply wraps. A null avatarUrl contributes 0, so a missing avatar still gives a
        // defined hash.
        var result = id.hashCode()
        result = 31 * result + profileId.hashCode()
        result = 31 * result + name.hashCode()
        // age is added as is, because an Int's hash is its own value.
        result = 31 * result + age
        result = 31 * result + city.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + gender.hashCode()
        result = 31 * result + onlineStatus.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + putTimestamp.hashCode()
        return result
    }

    /**
     * 256 is only the starting buffer capacity, and a longer text grows it. A missing avatarUrl
     * prints as the word null.
     */
    override fun toString(): String = buildString(256) {
        append("CommentVO(")
        append("id=").append(id)
        append(", profileId=").append(profileId)
        append(", name=").append(name)
        append(", age=").append(age)
        append(", city=").append(city)
        append(", avatarUrl=").append(avatarUrl)
        append(", gender=").append(gender)
        append(", onlineStatus=").append(onlineStatus)
        append(", text=").append(text)
        append(", putTimestamp=").append(putTimestamp)
        append(")")
    }
}
