/*
 * One listener class serves several buttons: the constructor fixes a kind and a target. onClick
 * casts the target to the type that kind expects and then navigates. Kinds other than 0, 10 and 12
 * do nothing.
 */
package app.navigation.args2

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lorsano.app.ui.app.workplace_detail.phone_permits.MitaTixFragment
import app.ui.common.ProfileDetailFragment
import com.lorsano.app.standalone.R

/** Click listener shared by several screens; [kind] selects what a click on [target] does. */
class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A target of the wrong type for its kind throws ClassCastException on click.
        when (kind) {
            0 -> {
                // The phone permits list's add button opens the add permit sheet for its workplace.
                val fragment = target as MitaTixFragment
                // The workplace id is read from the fragment's view model at click time, not at
                // construction.
                fragment.navigateFromCurrent(ActionMitaTixFragmentToAddPhonePermitBottomFragment(fragment.viewModel.workplaceId))
            }
            10 -> {
                // My profile's change-photo button opens the profile photo sheet.
                (target as ProfileDetailFragment).navController.navigate(R.id.ChoosePictureBottomFragment)
            }
            12 -> {
                // The login screen's forgotten-password button opens the reset screen.
                val activity = target as Activity
                // The activity is named by a class-name string, so it is only resolved when the
                // intent starts.
                activity.startActivity(Intent().setClassName(activity, FORGOTTEN_PASSWORD_ACTIVITY))
            }
        }
    }

    private companion object {
        const val FORGOTTEN_PASSWORD_ACTIVITY = "com.lorsano.app.ui.forgotten_password.ForgottenPasswordActivity"
    }
}
