/*
 * Base fragment with a no-op progress hook and member show and hide helpers that hand off to the
 * view visibility extensions.
 */
package common

import android.view.View
import androidx.fragment.app.Fragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

/**
 * Root of the app's screen fragments; subclasses that show a loading state override [showProgress].
 */
abstract class AppFragment : Fragment() {
    open fun showProgress() {}

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}
