/*
 * Makes a label/id pair Parcelable. The label is written before the id and both are read back in
 * that order. A null label read back becomes an empty string.
 */
package app.deleteprofile

import android.os.Parcel
import android.os.Parcelable

class ProfileTypeItem(val label: String, val id: Int) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(id)
    }

    class ProfileTypeCreator : Parcelable.Creator<ProfileTypeItem> {

        override fun createFromParcel(parcel: Parcel): ProfileTypeItem {
            return ProfileTypeItem(parcel.readString()?:"", parcel.readInt())
        }

        override fun newArray(size: Int): Array<ProfileTypeItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: ProfileTypeCreator = ProfileTypeCreator()
    }
}
