/*
 * CardDetails carries a card's number, optional expiry month and year, and CVN, and writes them to
 * a Parcel and reads them back in the same field order.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

data class CardDetails(
    val number: String,
    val expirationMonth: Int?,
    val expirationYear: Int?,
    val cvn: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(number)
        // Each nullable Int gets a presence flag: a month of 7 writes 1 and then 7, while null
        // writes only 0, so the reader knows whether a value follows.
        expirationMonth
            .also { out.writeInt(if (it == null) 0 else 1) }
            ?.also { out.writeInt(it) }
        expirationYear
            .also { out.writeInt(if (it == null) 0 else 1) }
            ?.also { out.writeInt(it) }
        out.writeString(cvn)
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * EMPTY is a blank placeholder with empty strings and no expiry.
         */
        val EMPTY = CardDetails(
            "",
            null,
            null,
            ""
        )

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardDetails> {

            override fun newArray(size: Int): Array<CardDetails?> =
                arrayOfNulls(size)

            // The reader must match the writer's order: number, month flag and value, year flag
            // and value, CVN. A nonzero flag means the next int is the value.
            override fun createFromParcel(source: Parcel): CardDetails =
                CardDetails(
                    source.readString()!!,
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readString()!!
                )
        }
    }
}
