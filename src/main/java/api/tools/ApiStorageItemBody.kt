/*
 * Serializes one storage_item value under that key; Gson by default omits the key when the value
 * is null.
 */
package api.tools

import app.util.HashHelper
import com.google.gson.annotations.SerializedName

data class ApiStorageItemBody(
    @SerializedName("storage_item")
    private val storageItem: String?
) {
    override fun toString(): String {
        return HashHelper.concatThreeStrings("ApiStorageItemBody(storageItem=", storageItem, ")")
    }
}
