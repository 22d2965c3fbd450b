/*
 * Checks that choosing Documents in a detail screen's section switcher shows that person's or
 * vehicle's documents, and that the add button opens the upload sheet. Each test starts the main
 * screen, navigates to the detail destination with the unit's id as its argument, picks
 * "Documents" in the spinner and waits for the matching documents fragment. firstDocumentTitle
 * then waits for the loaded list and for the request carrying the same id, so the id given to it
 * must match the one navigated with.
 */
package com.lorsano.app.parts.documents

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import com.lorsano.app.ui.app.person.person_documents.PersonDocumentsFragment
import com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J64, a person's and a vehicle's documents: their section switchers open the unit's documents. */
@RunWith(RobolectricTestRunner::class)
class PersonVehicleDocumentsTest : AppTest() {

    /**
     * Passes only once the shown fragment's list has exactly two rows and a GET for
     * documents/unit/<unitId>/v2/ has been received. The list goes through laidOut before the
     * holder at position 0 is read, since a RecyclerView binds holders only during layout.
     */
    private fun firstDocumentTitle(main: androidx.fragment.app.FragmentActivity, unitId: String): String {
        val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.documentsRecycleView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 && backend.received("GET", "documents/unit/$unitId/v2/").isNotEmpty() })
        return laidOut(list()!!).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.unit_document_name).text.toString()
    }

    /** Person 2's detail, switched to its Documents section. */
    private fun openPersonDocuments() = startMainScreen().also { main ->
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.MelmeLorFragment, bundleOf("personId" to "2"))
        // The switcher entry is found by its label, so this depends on the visible text
        // "Documents".
        pickInSpinner(main, R.id.materialSpinnerView, "Documents")
        assertTrue(waitFor { shown(main) is PersonDocumentsFragment })
    }

    @Test
    fun personSwitcherOpensThePersonsDocuments() {
        val main = openPersonDocuments()
        assertEquals("Site safety plan", firstDocumentTitle(main, "2"))
    }

    @Test
    fun personAddButtonOpensTheUploadSheet() {
        val main = openPersonDocuments()
        // The list is waited for first so the sheet opens over a loaded screen; its title is not
        // checked here.
        firstDocumentTitle(main, "2")
        shown(main)!!.requireView().findViewById<View>(R.id.documents_action_add).performClick()
        assertTrue(waitFor { shown(main) is DocumentsUploadBottomFragment })
    }

    @Test
    fun vehicleSwitcherOpensTheVehiclesDocuments() {
        val main = startMainScreen()
        // The vehicle id "11" is the same one the documents request path is later checked against.
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SolroNorFragment, bundleOf("vehicleId" to "11"))
        pickInSpinner(main, R.id.materialSpinnerView, "Documents")
        assertTrue(waitFor { shown(main) is VehicleDocumentsFragment })
        assertEquals("Site safety plan", firstDocumentTitle(main, "11"))
    }
}
