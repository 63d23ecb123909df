/*
 * A Parcelable pair of an integer amount and a currency code, written field by field in a fixed
 * order.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class Money(
    val amount: Int,
    val currency: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The amount goes first, then the currency, and Creator must read them in this order.
     */
    override fun writeToParcel(out: Parcel, index: Int) {
        out.writeInt(amount)
        out.writeString(currency)
    }

    companion object {

        @JvmField
        val CREATOR = Creator()

    }

    class Creator : Parcelable.Creator<Money> {

        override fun createFromParcel(parcel: Parcel) = Money(
            amount = parcel.readInt(),
            currency = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Money>(size)

    }

}
