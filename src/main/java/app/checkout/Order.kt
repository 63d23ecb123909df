/*
 * Order holds a session id, amount, optional description and optional adjustment list. It writes
 * these to a Parcel, and its creator reads them back in the same order using the Id and Amount
 * creators.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class Order(
    val sessionId: String,
    val amount: String,
    val description: String?,
    val items: List<OrderAdjustment>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sessionId)
        out.writeString(amount)
        out.writeString(description)
        // The list gets a flag, then a size, then each adjustment. Two adjustments write 1, 2 and
        // two adjustment records, while null writes only 0.
        items
            .also { out.writeInt(if (it == null) 0 else 1) }
            ?.also {
                out.writeInt(it.size)
                it.forEach { adjustment ->
                    adjustment.writeToParcel(out, flags)
                }
            }
    }

    companion object CREATOR : Parcelable.Creator<Order> {

        override fun createFromParcel(source: Parcel): Order =
            Order(
                OrderId.CREATOR.createFromParcel(source).value,
                Amount.CREATOR.createFromParcel(source).value,
                source.readString(),
                source.readInt()
                    .takeIf { it != 0 }
                    ?.let {
                        (0 until source.readInt()).map {
                            OrderAdjustment.CREATOR.createFromParcel(source)
                        }
                    }
            )

        override fun newArray(size: Int): Array<Order?> =
            arrayOfNulls(size)
    }
}
