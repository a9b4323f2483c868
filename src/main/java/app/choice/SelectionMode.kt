/*
 * Enum of selection modes that goes into a Parcel as its constant name and comes back through
 * valueOf on that string, so renaming a constant breaks restoring older parcels.
 */
package app.choice

import android.os.Parcel
import android.os.Parcelable

enum class SelectionMode : Parcelable {
    SINGLE, MULTI;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class SelectionModeCreator : Parcelable.Creator<SelectionMode> {
        /**
         * The !! throws on a null string, and valueOf throws IllegalArgumentException for a name
         * no constant has.
         */
        override fun createFromParcel(parcel: Parcel): SelectionMode = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SelectionMode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionMode> = SelectionModeCreator()
    }
}
