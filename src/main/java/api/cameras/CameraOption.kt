package api.cameras

import app.common.BaseOption

/**
 * The base option is keyed by the identifier as text, so identifier 7 becomes "7".
 */
data class CameraOption(val identifier: Int, val label: String) : BaseOption(identifier.toString())
