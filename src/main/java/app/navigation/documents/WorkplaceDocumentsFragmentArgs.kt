/*
 * Rebuilds the workplace documents screen's arguments from a Bundle, giving the same defaults as
 * the constructor for keys that are absent. fromBundle reads each key separately: a present key is
 * used as stored, and a missing key falls back to its default. A present but null value for a
 * non-null argument raises IllegalArgumentException.
 */
package app.navigation.documents

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lorsano.app.services.documents.model.DocumentTag

/**
 * Holds the navigation arguments of the workplace documents screen.
 */
data class WorkplaceDocumentsFragmentArgs(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavArgs {

    companion object {
        /**
         * Get new instance of [WorkplaceDocumentsFragmentArgs] from a bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkplaceDocumentsFragmentArgs {
            // For example, a bundle holding only searchQuery = "x" yields the fixed default
            // workplaceId, selectedTags = null, searchQuery "x" and filterOperator "or". A bundle
            // that maps workplaceId to null throws instead.
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
                if (__workplaceId == null) {
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __workplaceId = "8d761a19-0d9b-4677-8952-32ed85f81e27"
            }
            val __selectedTags : Array<DocumentTag>?
            if (bundle.containsKey("selectedTags")) {
                // Each stored element is cast to DocumentTag, so an element of another Parcelable
                // type fails with ClassCastException. A key that is present with a null array
                // gives null, the same as an absent key.
                __selectedTags = bundle.getParcelableArray("selectedTags")?.map { it as DocumentTag }?.toTypedArray()
            } else {
                __selectedTags = null
            }
            val __searchQuery : String?
            if (bundle.containsKey("searchQuery")) {
                __searchQuery = bundle.getString("searchQuery")
                if (__searchQuery == null) {
                    throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.")
                }
            } else {
                __searchQuery = ""
            }
            val __filterOperator : String?
            if (bundle.containsKey("filterOperator")) {
                __filterOperator = bundle.getString("filterOperator")
                if (__filterOperator == null) {
                    throw IllegalArgumentException("Argument \"filterOperator\" is marked as non-null but was passed a null value.")
                }
            } else {
                __filterOperator = "or"
            }
            return WorkplaceDocumentsFragmentArgs(
                workplaceId =  __workplaceId,
                selectedTags =  __selectedTags,
                searchQuery =  __searchQuery,
                filterOperator =  __filterOperator
            )
        }
    }
}
