/*
 * OrderDetails carries a merchant id with an optional order id and comment, parcelled as three
 * strings in that order.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class OrderDetails(
    val merchantId: String,
    val orderId: String?,
    val comment: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(merchantId)
        out.writeString(orderId)
        out.writeString(comment)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderDetails> {

        /**
         * The merchant id goes through MerchantId's creator, which throws if that string is null.
         * The order id and comment are read with plain readString calls, so they stay nullable.
         */
        override fun createFromParcel(source: Parcel): OrderDetails =
            OrderDetails(
                MerchantId.CREATOR.createFromParcel(source).value,
                source.readString(),
                source.readString()
            )

        override fun newArray(size: Int): Array<OrderDetails?> =
            arrayOfNulls(size)
    }
}
