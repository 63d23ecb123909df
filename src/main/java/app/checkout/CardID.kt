/*
 * CardID wraps a card identifier string in a value class and parcels it as a single string.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class CardID(val value: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardID> {

        /**
         * The `!!` throws if the parcel holds a null string here.
         */
        override fun createFromParcel(source: Parcel): CardID =
            CardID(source.readString()!!)

        override fun newArray(size: Int): Array<CardID?> =
            arrayOfNulls(size)
    }
}
