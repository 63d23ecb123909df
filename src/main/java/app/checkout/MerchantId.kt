/*
 * MerchantId wraps a merchant identifier string in a value class and parcels it as one string.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class MerchantId(val value: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MerchantId> {

        /**
         * OrderDetails reads its merchantId through this creator, so both must keep reading a
         * plain string.
         */
        override fun createFromParcel(source: Parcel): MerchantId =
            MerchantId(source.readString()!!)

        override fun newArray(size: Int): Array<MerchantId?> =
            arrayOfNulls(size)
    }
}
