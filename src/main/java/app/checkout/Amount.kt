/*
 * Amount wraps an order amount string in a value class, written to and read from a Parcel as one
 * string.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class Amount(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<Amount> {

        override fun createFromParcel(source: Parcel): Amount {
            // The `!!` throws NullPointerException if the parcel holds a null string at this
            // position.
            return Amount(source.readString()!!)
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }
}
