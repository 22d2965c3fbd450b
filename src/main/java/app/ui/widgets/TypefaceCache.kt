/*
 * Memoizes Typeface objects by family name, so that each lookup for the same name reuses one
 * object. A failed creation falls back to a default chosen by the name.
 */
package app.ui.widgets

import android.graphics.Typeface
import java.util.HashMap

object TypefaceCache {
	
	private val cache: HashMap<String, Typeface> = hashMapOf()
	
	fun getTypeface(typefaceName: String): Typeface {
		var typeface = cache[typefaceName]
		if (typeface == null) {
			try {
				typeface = Typeface.create(typefaceName, Typeface.NORMAL)
				cache[typefaceName] = typeface
			} catch (ex: Exception) {
				// Fallbacks are not cached, so creation is tried again on each later call. The
				// substring check is case-sensitive.
				typeface = if (typefaceName.contains("medium") || typefaceName.contains("bold")) {
					Typeface.DEFAULT_BOLD
				} else {
					Typeface.DEFAULT
				}
			}
		}
		return typeface
	}
}
