/*
 * Enum of top or bottom placement that parcels itself as its constant name and is rebuilt by
 * looking that name up with valueOf.
 */
package app.choice

import android.os.Parcel
import android.os.Parcelable

enum class VerticalPosition : Parcelable {
    TOP,
    BOTTOM;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class VerticalPositionCreator : Parcelable.Creator<VerticalPosition> {
        /**
         * Fails with an exception if the parcel holds null or a name that matches neither TOP nor
         * BOTTOM.
         */
        override fun createFromParcel(parcel: Parcel): VerticalPosition = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<VerticalPosition?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerticalPosition> = VerticalPositionCreator()
    }
}
