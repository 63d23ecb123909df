/*
 * Stores a Boolean in a Parcel as the Int 1 or 0.
 */
package ru.quanotro.taborcomponents

import android.os.Parcel

internal fun Parcel.readBoolean(): Boolean {
    return readInt() == 1
}

internal fun Parcel.writeBoolean(value: Boolean) {
    writeInt(if (value) 1 else 0)
}
