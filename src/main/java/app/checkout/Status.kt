/*
 * Status wraps a PaymentStatus code and parcels it by its enum name.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class Status(val code: PaymentStatus) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Status> {

        /**
         * valueOf throws if the name matches no PaymentStatus entry, and `!!` throws if the string
         * is null.
         */
        override fun createFromParcel(source: Parcel): Status =
            Status(PaymentStatus.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<Status?> =
            arrayOfNulls(size)
    }
}
