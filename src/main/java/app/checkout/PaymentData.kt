/*
 * PaymentData bundles an order, the payment methods offered, a currency and a country for passing
 * through a Parcel. The writer and the reader must follow the same sequence, which differs from
 * the constructor's parameter order.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class PaymentData(
    val items: List<PaymentMethod>,
    val countryCode: Country2,
    val currencyCode: Currency2,
    val order: Order
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Wire order: the order record, the method count, each method, the currency name, then the
     * country name. Two methods with RUB and RU give the order record, 2, two method records,
     * "RUB", "RU".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        order.writeToParcel(out, flags)
        out.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(out, flags)
        }
        out.writeString(currencyCode.name)
        out.writeString(countryCode.name)
    }

    companion object CREATOR : Parcelable.Creator<PaymentData> {

        /**
         * The order is read first because the writer puts it first. The count then says how many
         * PaymentMethod records follow.
         */
        override fun createFromParcel(source: Parcel): PaymentData =
            Order.CREATOR.createFromParcel(source).let { order ->
                (0 until source.readInt())
                    .map { PaymentMethod.CREATOR.createFromParcel(source) }
                    .let { items ->
                        // The currency is written before the country.
                        val currencyCode = source.readString()!!.let(Currency2::valueOf)
                        PaymentData(
                            items,
                            source.readString()!!.let(Country2::valueOf),
                            currencyCode,
                            order
                        )
                    }
            }

        override fun newArray(size: Int): Array<PaymentData?> =
            arrayOfNulls(size)
    }
}
