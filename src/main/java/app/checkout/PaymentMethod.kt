/*
 * A Parcelable payment method made of token types, a payment type, an id, card brands and a name.
 * Each list goes into the parcel as its size followed by that many enum names.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class PaymentMethod(
    val tokens: List<TokenType>,
    val type: PaymentType,
    val id: String,
    val brands: List<CardBrand>,
    val name: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, index: Int) {
        // The count must come before the names, because the reader sizes its MutableList from it
        // before reading any element.
        out.writeInt(tokens.size)
        tokens.forEach { token ->
            out.writeString(token.name)
        }
        out.writeString(type.name)
        out.writeString(id)
        out.writeInt(brands.size)
        brands.forEach { brand ->
            out.writeString(brand.name)
        }
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = Creator()

    }

    class Creator : Parcelable.Creator<PaymentMethod> {

        /**
         * Enum values are rebuilt with valueOf, which throws IllegalArgumentException if a stored
         * name does not match any current constant.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentMethod(
            tokens = MutableList(parcel.readInt()) { TokenType.valueOf(parcel.readString()!!) },
            type = PaymentType.valueOf(parcel.readString()!!),
            id = Gateway.CREATOR.createFromParcel(parcel).value,
            brands = MutableList(parcel.readInt()) { CardBrand.valueOf(parcel.readString()!!) },
            name = GatewayMerchantID.CREATOR.createFromParcel(parcel).value
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentMethod>(size)

    }

}
