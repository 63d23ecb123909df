/*
 * A Parcelable order line with a code, a name, an optional adjustment type and an optional Money
 * amount. Each optional field is preceded in the parcel by a 0/1 presence flag.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class OrderAdjustment(
    val code: String,
    val name: String,
    val type: AdjustmentType?,
    val amount: Money?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, index: Int) {
        out.writeString(code)
        out.writeString(name)
        // Flag 0 means null and nothing follows it, while flag 1 is followed by the enum
        // constant's name.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Money is written inline without a flag of its own, so after reading 1 the reader
            // calls Money.CREATOR directly.
            amount.writeToParcel(out, index)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()

    }

    class Creator : Parcelable.Creator<OrderAdjustment> {

        override fun createFromParcel(parcel: Parcel) = OrderAdjustment(
            code = parcel.readString()!!,
            name = Amount.CREATOR.createFromParcel(parcel).value,
            type = if (parcel.readInt() == 0) null else AdjustmentType.valueOf(parcel.readString()!!),
            amount = if (parcel.readInt() == 0) null else Money.CREATOR.createFromParcel(
                parcel
            )
        )

        override fun newArray(size: Int) = arrayOfNulls<OrderAdjustment>(size)

    }

}
