/*
 * Holds the upload bottom sheet's navigation arguments and rebuilds them from a Bundle. unitId is
 * required, while unitRecordId and selectedTags become null when their keys are absent.
 */
package app.documents.upload

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lorsano.app.services.documents.model.DocumentTag

data class DocumentsUploadBottomFragmentArgs(
    val unitId: String,
    val unitRecordId: String?,
    val selectedTags: Array<DocumentTag>?
  ) : NavArgs {

    companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): DocumentsUploadBottomFragmentArgs {
        // Setting the class loader lets the DocumentTag parcelables in selectedTags be unpacked.
        bundle.classLoader = DocumentsUploadBottomFragmentArgs::class.java.classLoader
        // Because unitId is non-null, both a missing key and a key holding null throw
        // IllegalArgumentException.
        val __unitId : String?
        if (bundle.containsKey("unitId")) {
          __unitId = bundle.getString("unitId")
          if (__unitId == null) {
            throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw IllegalArgumentException("Required argument \"unitId\" is missing and does not have an android:defaultValue")
        }
        val __unitRecordId : String?
        if (bundle.containsKey("unitRecordId")) {
          __unitRecordId = bundle.getString("unitRecordId")
        } else {
          __unitRecordId = null
        }
        val __selectedTags : Array<DocumentTag>?
        if (bundle.containsKey("selectedTags")) {
          // Each element is cast to DocumentTag, so an element of another type throws
          // ClassCastException; a null array stays null.
          __selectedTags = bundle.getParcelableArray("selectedTags")?.map { it as DocumentTag }?.toTypedArray()
        } else {
          __selectedTags = null
        }
        return DocumentsUploadBottomFragmentArgs(__unitId, __unitRecordId, __selectedTags)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as DocumentsUploadBottomFragmentArgs

      if (unitId != other.unitId) return false
      if (unitRecordId != other.unitRecordId) return false
      if (selectedTags != other.selectedTags) return false

      return true
    }

    override fun hashCode(): Int {
      // Multiplies the running result by 31 before adding each next field's hash; a null
      // unitRecordId contributes 0.
      var result = unitId.hashCode()
      result = 31 * result + unitRecordId.hashCode()
      result = 31 * result + selectedTags.contentHashCode()
      return result
    }
  }
