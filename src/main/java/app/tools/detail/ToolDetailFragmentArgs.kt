/*
 * Rebuilds the tool detail screen's four arguments from a Bundle, reading the keys "tool",
 * "toolId", "workplaceId" and "workplaceDescriptor" in that order. Only toolId is required and
 * must be non-null. The other three become null when their key is absent. The first failing check
 * throws, so fields read after it are never looked at.
 */
package app.tools.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor

import java.io.Serializable

data class ToolDetailFragmentArgs(
    val tool: Tool?,
    val toolId: String,
    val workplaceId: String?,
    val workplaceDescriptor: WorkplaceDescriptor?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ToolDetailFragmentArgs {
            // The class loader is set before any read, so custom parcelled types such as Tool can
            // be unpacked from the bundle.
            bundle.classLoader = ToolDetailFragmentArgs::class.java.classLoader
            val tmpTool: Tool?
            val __tool: Tool?
            if (bundle.containsKey("tool")) {
                // The type check runs only when the key is present. If Tool were neither
                // Parcelable nor Serializable, reading it would throw
                // UnsupportedOperationException rather than attempting the cast.
                val isParcelable = Parcelable::class.java.isAssignableFrom(Tool::class.java)
                if (isParcelable || Serializable::class.java.isAssignableFrom(Tool::class.java)) {
                    tmpTool = bundle.get("tool") as Tool?
                } else {
                    throw UnsupportedOperationException(Tool::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpTool = null
            }
            __tool = tmpTool
            val tmpToolId: String
            val __toolId: String?
            if (bundle.containsKey("toolId")) {
                // A present key holding null is rejected here, and a missing key is rejected
                // below, so toolId in the result is never null.
                tmpToolId = bundle.getString("toolId")
                    ?: throw IllegalArgumentException("Argument \"toolId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"toolId\" is missing and does not have an android:defaultValue")
            }
            __toolId = tmpToolId

            val tmpWorkplaceId: String?
            val __workplaceId: String?
            if (bundle.containsKey("workplaceId")) {
                // An absent key and a stored null both give a null workplaceId.
                tmpWorkplaceId = bundle.getString("workplaceId")
            } else {
                tmpWorkplaceId = null
            }
            __workplaceId = tmpWorkplaceId

            val tmpWorkplaceDescriptor: WorkplaceDescriptor?
            val __workplaceDescriptor: WorkplaceDescriptor?
            if (bundle.containsKey("workplaceDescriptor")) {
                val isParcelable = Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)
                if (isParcelable || Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                    // Follows the same pattern as tool: the stored object is cast back to
                    // WorkplaceDescriptor, and it is null when the key is absent.
                    tmpWorkplaceDescriptor = bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                } else {
                    throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpWorkplaceDescriptor = null
            }
            __workplaceDescriptor = tmpWorkplaceDescriptor
            // Values are passed in declaration order: tool, toolId, workplaceId,
            // workplaceDescriptor.
            return ToolDetailFragmentArgs(__tool, __toolId, __workplaceId, __workplaceDescriptor)
        }
    }
}
