/*
 * Holds the one required navigation argument, imageUrl, and rebuilds it from a Bundle. A missing
 * key or a stored null value both throw IllegalArgumentException.
 */
package app.ui.common

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhotoDetailActivityArgs(val imageUrl:String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle:Bundle): PhotoDetailActivityArgs {
            bundle.setClassLoader(PhotoDetailActivityArgs::class.java.classLoader)
            // A missing key and a key present with null are checked separately, so each case has
            // its own message.
            if(!bundle.containsKey("imageUrl"))
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            return PhotoDetailActivityArgs(requireNotNull(bundle.getString("imageUrl")) { "Argument \"imageUrl\" is marked as non-null but was passed a null value." })
        }
    }

    override fun toString(): String = "PhotoDetailActivityArgs(imageUrl=$imageUrl)"
}
