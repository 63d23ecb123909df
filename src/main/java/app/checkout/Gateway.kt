/*
 * Gateway wraps a payment gateway name string in a value class and parcels it as a single string.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class Gateway(val value: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Gateway> {

        /**
         * The `!!` throws NullPointerException when the parcel holds a null string here.
         */
        override fun createFromParcel(source: Parcel): Gateway =
            Gateway(source.readString()!!)

        override fun newArray(size: Int): Array<Gateway?> =
            arrayOfNulls(size)
    }
}
