/*
 * Parcelable bookmark that exposes its tab, label and count through the CountedLabel interface,
 * returning tab as the title. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package api.tools

import android.os.Parcel
import android.os.Parcelable
import app.model3.CountedLabel

data class AvailableBookmark(
	private val tab: String? = "",
	private val label: String? = "",
	private val count: String? = "0",
) : Parcelable, CountedLabel {
	/**
	 * Reads tab, label and count in that order; any of them may come back null, which the nullable
	 * fields accept.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
	) {
	}

	override fun toString(): String {
		return "AvailableBookmark(tab=$tab, label=$label, count=$count)"
	}

	override fun getLabel(): String? {
		return label
	}

	/**
	 * The title is the tab value, not the label.
	 */
	override fun getTitle(): String? {
		return tab
	}

	override fun getCount(): String? {
		return count
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(tab)
		parcel.writeString(label)
		parcel.writeString(count)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AvailableBookmark> = object : Parcelable.Creator<AvailableBookmark> {
			override fun createFromParcel(parcel: Parcel): AvailableBookmark = AvailableBookmark(parcel)

			override fun newArray(size: Int): Array<AvailableBookmark?> = arrayOfNulls(size)
		}
	}
}
