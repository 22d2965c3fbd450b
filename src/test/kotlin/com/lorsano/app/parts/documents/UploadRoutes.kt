/*
 * Extension functions on AppTest that other tests call to reach the upload sheet and the record
 * sheet. openUploadSheet goes to the documents tab and navigates with the generated action for
 * unit 1. openWorkplaceDocuments reaches a workplace's documents through the tab's grouped list,
 * and openWorkplaceUploadSheet builds on it by tapping the upload button. openNewRecordSheet opens
 * the Unit records section and taps its add button. Each helper waits for its destination and for
 * the data the caller's next step needs.
 */
package com.lorsano.app.parts.documents

import android.view.View
import android.widget.CompoundButton
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import android.widget.Spinner
import documents.navigation.ActionDocumentsFragmentToDocumentsUploadBottomFragment
import org.junit.Assert.assertTrue

/** The DOCUMENTS tab's upload sheet for unit 1, once its tags have loaded. */
fun AppTest.openUploadSheet(main: AppActivity): DocumentsUploadBottomFragment {
    val nav = main.findNavController(R.id.app_nav_host_fragment)
    nav.navigate(R.id.DocumentsFragment)
    // The action takes the unit id 1 and two nulls. DocumentsFragment is navigated to first, so
    // the sheet opens on top of the screen the action leads from.
    nav.navigate(ActionDocumentsFragmentToDocumentsUploadBottomFragment("1", null, null))
    assertTrue(waitFor { shown(main) is DocumentsUploadBottomFragment })
    val sheet = shown(main) as DocumentsUploadBottomFragment
    val tags = sheet.requireView().findViewById<RecyclerView>(R.id.tagsRecycleView)
    assertTrue(waitFor { (tags.adapter?.itemCount ?: 0) > 0 })
    return sheet
}

/** A workplace's documents, as the DOCUMENTS tab's unit row (grouped by unit) opens them for unit 1. */
fun AppTest.openWorkplaceDocuments(main: AppActivity): NavController {
    val nav = main.findNavController(R.id.app_nav_host_fragment)
    nav.navigate(R.id.DocumentsFragment)
    assertTrue(waitFor { (main.findViewById<RecyclerView>(R.id.documentsRecycleView)?.adapter?.itemCount ?: 0) == 2 })
    // Checking the switch makes the tab group its documents; the grouped list then has one row,
    // whose tap opens unit 1's workplace documents.
    main.findViewById<CompoundButton>(R.id.documentsGroupSwitch).isChecked = true
    val grouped = { main.findViewById<RecyclerView>(R.id.groupedDocumentsRecycleView) }
    assertTrue(waitFor { (grouped().adapter?.itemCount ?: 0) == 1 })
    laidOut(grouped()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDocumentsFragment })
    return nav
}

/** The upload sheet that a workplace's documents open from their upload button (ClickDispatcher3 case 28). */
fun AppTest.openWorkplaceUploadSheet(main: AppActivity): DocumentsUploadBottomFragment {
    openWorkplaceDocuments(main)
    // The upload button is looked up in the shown fragment's view rather than the activity's, so
    // the tap lands on the workplace screen's button.
    shown(main)!!.requireView().findViewById<View>(R.id.documents_action_add).performClick()
    assertTrue(waitFor { shown(main) is DocumentsUploadBottomFragment })
    return shown(main) as DocumentsUploadBottomFragment
}

/** The record sheet that a workplace's records open from their add button, once its base types have loaded: its view. */
fun AppTest.openNewRecordSheet(main: AppActivity): () -> View {
    openWorkplaceSection(main, "Unit records")
    assertTrue(waitFor { main.findViewById<View?>(R.id.addNewDutyFab) != null })
    main.findViewById<View>(R.id.addNewDutyFab).performClick()
    assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
    val sheet = { shown(main)!!.requireView() }
    // Callers tap save soon after, and the save reads the type from this spinner, so the helper
    // returns only once it holds two base types. The returned lambda looks up the sheet's view
    // afresh on each call.
    assertTrue(waitFor { sheet().findViewById<Spinner>(R.id.baseTypeSpinner).adapter?.count == 2 })
    return sheet
}
