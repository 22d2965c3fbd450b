/*
 * Camera option whose string key is its numeric identifier, usable as a camera list item.
 */
package api.cameras

import app.common.BaseOption
import com.lorsano.app.cameras.items.CameraListItem

data class CameraOption(val identifier: Int, val label: String) : BaseOption(identifier.toString()), CameraListItem
