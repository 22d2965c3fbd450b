/*
 * Parcelable tool position holding text and an hwTransaction flag; the flag is carried through the
 * parcel as an int.
 */
package api.tools

import android.os.Parcel
import android.os.Parcelable

data class ToolActualPosition(
	val text: String,
	val hwTransaction: Boolean,
) : Parcelable {
	/**
	 * Reads the text and then the flag, matching writeToParcel; any nonzero int means true, and a
	 * null text throws from !!.
	 */
	constructor(
		parcel: Parcel
	) : this(
		text = parcel.readString()!!,
		hwTransaction = parcel.readInt() != 0
	)

	override fun toString(): String {
		return "ToolActualPosition(text=$text, hwTransaction=$hwTransaction)"
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(text)
		parcel.writeInt(if (hwTransaction) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ToolActualPosition> = object : Parcelable.Creator<ToolActualPosition> {
			override fun createFromParcel(parcel: Parcel): ToolActualPosition = ToolActualPosition(parcel)

			override fun newArray(size: Int): Array<ToolActualPosition?> = arrayOfNulls(size)
		}
	}
}
