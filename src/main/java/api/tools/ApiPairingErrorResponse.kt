/*
 * Reads the storage_item string list of a pairing error body, empty by default, into
 * PairingErrorResponse.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiPairingErrorResponse(
    @SerializedName("storage_item")
    private val storageItem: List<String> = listOf(),
) {
    fun toDomain(): PairingErrorResponse = PairingErrorResponse(storageItem)
}
