/*
 * Parcelable person from a latest-movement record, filled by Gson from snake_case keys and exposed
 * through plain getters. The Parcel constructor reads the five strings in the same order that
 * writeToParcel writes them, so the two must change together.
 */
package api.tools

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LatestMovementPerson(
    @SerializedName("id") private val id: String = "",
    @SerializedName("full_name") private val fullName: String = "",
    @SerializedName("person_photo") private val personPhoto: String = "",
    @SerializedName("first_name") private val firstName: String = "",
    @SerializedName("last_name") private val lastName: String = ""
) : Parcelable {
    /**
     * Each read uses !!, so a parcel holding a null string throws NullPointerException here
     * instead of producing an empty field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun toString(): String {
        return "LatestMovementPerson(id=$id, fullName=$fullName, personPhoto=$personPhoto, firstName=$firstName, lastName=$lastName)"
    }

    /**
     * Explicit getters are needed because all five properties are private.
     */
    fun getFirstName(): String = firstName
    fun getFullName(): String = fullName
    fun getId(): String = id
    fun getLastName(): String = lastName
    fun getPersonPhoto(): String = personPhoto

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeString(personPhoto)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatestMovementPerson> = object : Parcelable.Creator<LatestMovementPerson> {
            // The Android framework calls this to rebuild instances, and it delegates to the
            // Parcel constructor.
            override fun createFromParcel(parcel: Parcel): LatestMovementPerson = LatestMovementPerson(parcel)

            override fun newArray(size: Int): Array<LatestMovementPerson?> = arrayOfNulls(size)
        }
    }
}
