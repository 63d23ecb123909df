/*
 * GatewayMerchantID wraps a merchant identifier used with a gateway in a value class and parcels
 * it as one string.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class GatewayMerchantID(val value: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GatewayMerchantID> {

        /**
         * The `!!` throws NullPointerException when the parcel holds a null string here.
         */
        override fun createFromParcel(source: Parcel): GatewayMerchantID =
            GatewayMerchantID(source.readString()!!)

        override fun newArray(size: Int): Array<GatewayMerchantID?> =
            arrayOfNulls(size)
    }
}
