/*
 * Parcelable shipping details made of a recipient Token, a payment type, a phone string and an
 * optional card brand.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class Shipping(
    val recipient: Token,
    val method: PaymentType,
    val phone: String,
    val brand: CardBrand?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, index: Int) {
        // The Token writes its own fields first, and the Creator reads them back with
        // Token.CREATOR before anything else.
        recipient.writeToParcel(out, index)
        out.writeString(method.name)
        out.writeString(phone)
        // The brand uses a presence flag: 0 for null, or 1 followed by the brand's enum name.
        if (brand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(brand.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()

    }

    class Creator : Parcelable.Creator<Shipping> {

        override fun createFromParcel(parcel: Parcel) = Shipping(
            recipient = Token.CREATOR.createFromParcel(parcel),
            method = PaymentType.valueOf(parcel.readString()!!),
            phone = parcel.readString()!!,
            brand = if (parcel.readInt() == 0) null else CardBrand.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<Shipping>(size)

    }

}
