/*
 * Binds the profile contacts screen: inflate creates the layout, and the constructor finds every
 * view once and keeps it in a field. The fields fall into two groups, each followed by its own
 * save button: the phones, e-mail and location switch, then the password and its repeat. Only the
 * e-mail and the two password fields come with a TextInputLayout next to their EditText; the phone
 * fields have none.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchFilterBinding
import com.google.android.material.textfield.TextInputLayout
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_contacts.xml: the profile header, my phones and e-mail, and the password change. */
class FragmentProfileContactsBinding private constructor(private val rootView: View) : ViewBinding {
    val header: SearchFilterBinding = SearchFilterBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    /**
     * rootLayout is a view inside the screen found by that id, separate from rootView, which
     * getRoot returns.
     */
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val phone1EditText: EditText = rootView.findViewById(R.id.phone1EditText)
    val phone2EditText: EditText = rootView.findViewById(R.id.phone2EditText)
    val emailEditTextLayout: TextInputLayout = rootView.findViewById(R.id.emailEditTextLayout)
    val emailEditText: EditText = rootView.findViewById(R.id.emailEditText)
    /**
     * Typed as CompoundButton, so the layout can hold any widget that extends CompoundButton at
     * this id.
     */
    val locationPermanentSwitch: CompoundButton = rootView.findViewById(R.id.locationPermanentSwitch)
    val savePhonesButton: Button = rootView.findViewById(R.id.savePhonesButton)
    val passwordEditTextLayout: TextInputLayout = rootView.findViewById(R.id.passwordEditTextLayout)
    val passwordEditText: EditText = rootView.findViewById(R.id.passwordEditText)
    val passwordAgainEditTextLayout: TextInputLayout = rootView.findViewById(R.id.passwordAgainEditTextLayout)
    val passwordAgainEditText: EditText = rootView.findViewById(R.id.passwordAgainEditText)
    val savePasswordsButton: Button = rootView.findViewById(R.id.savePasswordsButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfileContactsBinding {
            // The inflater never attaches here; parent is passed only so the root gets layout
            // parameters.
            val root = inflater.inflate(R.layout.fragment_profile_contacts, parent, false)
            // With attachToParent true and a null parent, the safe call skips addView, and the
            // binding is still built on the detached root.
            if (attachToParent) parent?.addView(root)
            return FragmentProfileContactsBinding(root)
        }
    }
}
