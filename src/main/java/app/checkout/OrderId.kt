/*
 * A Parcelable wrapper around one order id string, compared and hashed by that string alone.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class OrderId(
    val value: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, index: Int) {
        out.writeString(value)
    }

    /**
     * Two ids are equal when their strings match, which agrees with hashCode below, so they behave
     * correctly as map or set keys.
     */
    override fun equals(other: Any?): Boolean = other is OrderId &&
            value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "OrderID(value=$value)"

    companion object {

        @JvmField
        val CREATOR = Creator()

    }

    class Creator : Parcelable.Creator<OrderId> {

        /**
         * The !! throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel) = OrderId(
            value = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<OrderId>(size)

    }

}
