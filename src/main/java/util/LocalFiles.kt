package util

import android.net.Uri
import java.io.File

/** The local file that a file uri (or a plain path) points to. */
fun Uri.toLocalFile(): File = File(requireNotNull(path) { "Uri path is null: $this" })
