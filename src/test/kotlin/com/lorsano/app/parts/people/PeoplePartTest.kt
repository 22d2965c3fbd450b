/*
 * Covers finding persons, the profile's QR code, saving contacts and passwords, and assigning a
 * vehicle. Each test starts from startMainScreen and checks both the views and the bodies the
 * backend received. openProfileSection opens the profile and switches its spinner. openContacts
 * also waits for the stored e-mail, so the fields are edited only after the profile has loaded.
 * savePasswords fills both password fields before it clicks save. The backend's received data
 * persists across this class's tests, so contacts tests rely only on the e-mail's domain. The
 * vehicle assignment test reaches its sheets through the nav host fragment's child fragment
 * manager and reads them by their binding.
 */
package com.lorsano.app.parts.people

import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.google.android.material.textfield.TextInputLayout
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.navigation.overview.ActionOverviewToPersonVehicleAssignment
import com.lorsano.app.ui.app.person.vehicle_assignment.PersonVehicleAssignmentBottomSheetFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorBottomFragment

/** Jobs J34 (find a person), J38 (assign a vehicle to me), J40 (edit my contacts), J42 (my QR badge) and J2 (change my password). */
@RunWith(RobolectricTestRunner::class)
class PeoplePartTest : AppTest() {

    @Test
    fun personsTabListsAndSearchesThePersons() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.PersonsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.personsRecyclerView) }
        // ?: 0 makes a missing view or adapter count as empty, so the wait keeps trying until both
        // persons are listed.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        laidOut(list())
        // Position 1 is the second row of the list, where Tomas Novak is expected.
        val name = list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.personFullName)
        assertEquals("Tomas Novak", name.text.toString())
        main.findViewById<EditText>(R.id.searchInput).setText("Novak")
        // endsWith accepts any prefix before person/list/; only the search's q parameter is
        // matched.
        assertTrue(waitFor { backend.requests().any { it.path().endsWith("person/list/") && it.query()["q"] == "Novak" } })
    }

    /** My profile, as the bottom bar's profile item opens it, switched to its section [label]. */
    private fun openProfileSection(label: String) = startMainScreen().also {
        it.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileOverviewFragment)
        pickInSpinner(it, R.id.materialSpinnerView, label)
    }

    @Test
    fun qrBadgeShowsTheCodeOfTheProfile() {
        val main = openProfileSection("QR code")
        val image = { main.findViewById<ImageView>(R.id.qrCodeImage) }
        // The safe cast returns null until the image holds a BitmapDrawable, so the wait ends only
        // once the code has been drawn.
        assertTrue(waitFor { (image()?.drawable as? BitmapDrawable)?.bitmap != null })
        assertTrue(backend.received("GET", "person/profile/qr/").isNotEmpty())
    }

    private fun openContacts(): com.lorsano.app.ui.app.AppActivity {
        val main = openProfileSection("Contacts")
        // the stored e-mail (another test of this class may have saved a new one)
        assertTrue(waitFor { main.findViewById<EditText>(R.id.emailEditText)?.text.toString().endsWith("@example.com") })
        return main
    }

    /** My contacts' password fields filled with [password] and [again], then their save button. */
    private fun savePasswords(main: FragmentActivity, password: String, again: String) {
        main.findViewById<EditText>(R.id.passwordEditText).setText(password)
        main.findViewById<EditText>(R.id.passwordAgainEditText).setText(again)
        main.findViewById<android.view.View>(R.id.savePasswordsButton).performClick()
    }

    @Test
    fun savedContactsReachTheServer() {
        val main = openContacts()
        main.findViewById<EditText>(R.id.emailEditText).setText("dana@example.com")
        main.findViewById<android.view.View>(R.id.savePhonesButton).performClick()
        // contains searches the PUT body text for the new address, so the body's exact layout does
        // not matter.
        assertTrue(waitFor { backend.received("PUT", "person/profile/contacts/").any { it.contains("dana@example.com") } })
    }

    @Test
    fun passwordChangedInMyContactsReachesTheServer() {
        val main = openContacts()
        savePasswords(main, "new-secret1", "new-secret1")
        // The new password must appear in a body sent to the change-password path, found the same
        // way as the e-mail above.
        assertTrue(waitFor { backend.received("PUT", "person/profile/change-password/").any { it.contains("new-secret1") } })
    }

    /** J2 rule: the server refuses two differing values, and the screen shows its message. */
    @Test
    fun differingPasswordsInMyContactsShowTheServersMessage() {
        val main = openContacts()
        savePasswords(main, "new-secret1", "new-secret2")
        assertTrue(waitFor {
            // The snackbar text must equal the server's message exactly.
            snackbarText(main) == "Does not match password."
        })
    }

    @Test
    fun emptyEmailIsRefusedWithAnError() {
        val main = openContacts()
        // Earlier requests are cleared, so the emptiness check below covers only this save.
        backend.clearReceived()
        main.findViewById<EditText>(R.id.emailEditText).setText("")
        main.findViewById<android.view.View>(R.id.savePhonesButton).performClick()
        assertTrue(waitFor { main.findViewById<TextInputLayout>(R.id.emailEditTextLayout).error != null })
        // Checked once the error shows: the empty e-mail must stop the save before any PUT is
        // sent.
        assertTrue(backend.received("PUT", "person/profile/contacts/").isEmpty())
    }

    @Test
    fun savedAssignmentSendsTheChosenVehicleAndTripType() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(ActionOverviewToPersonVehicleAssignment(null, null, TypeSelectorCreateNew.FOR_ANY_VEHICLE))
        // The fragment list is read again on each call, and firstOrNull in sheet yields null until
        // the sheet has been added.
        val fragments = { main.supportFragmentManager.findFragmentById(R.id.app_nav_host_fragment)!!.childFragmentManager.fragments }
        val sheet = { fragments().filterIsInstance<PersonVehicleAssignmentBottomSheetFragment>().firstOrNull() }
        // Waiting for binding keeps the clicks below from running before the sheet's views are
        // bound.
        assertTrue(waitFor { sheet()?.binding != null })
        sheet()!!.binding!!.vehicleSpinnerLayout.performClick()
        val selector = { fragments().filterIsInstance<VehicleSelectorBottomFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.vehiclesRecyclerView) }
        // At least two rows are needed, but only the first one is picked.
        assertTrue(waitFor { (selector()?.adapter?.itemCount ?: 0) >= 2 })
        val list = selector()!!
        laidOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val spinner = { sheet()!!.binding!!.tripTypesSpinner }
        // Both must hold together: the picked vehicle's label and the three trip types offered
        // with it.
        assertTrue(waitFor { sheet()!!.binding!!.vehicleValue.text.toString() == "Skoda Octavia 1AB 2345" && (spinner().adapter?.count ?: 0) == 3 })
        // Position 2 is the third trip type, and the POST below must carry type "2".
        spinner().setSelection(2)
        // The save is clicked only after the view model's personId reads "2".
        assertTrue(waitFor { sheet()!!.viewModel.personId == "2" })
        sheet()!!.binding!!.saveButton.performClick()
        // The POST goes to the path of person 1, and its body must carry vehicle 11 and type 2;
        // the escaped quotes match JSON string values.
        assertTrue(waitFor { backend.received("POST", "person/1/vehicle-driver/add/").any { it.contains("\"vehicle\":\"11\"") && it.contains("\"type\":\"2\"") } })
    }
}
