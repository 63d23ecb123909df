/*
 * Token wraps a token string in a value class and parcels it as one string.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class Token(val value: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

    /**
     * Returns the raw value, so string templates and concatenation show the token itself rather
     * than a wrapped form.
     */
    override fun toString(): String = value

    companion object CREATOR : Parcelable.Creator<Token> {

        /**
         * The `!!` throws NullPointerException when the parcel holds a null string here.
         */
        override fun createFromParcel(source: Parcel): Token =
            Token(source.readString()!!)

        override fun newArray(size: Int): Array<Token?> =
            arrayOfNulls(size)
    }
}
