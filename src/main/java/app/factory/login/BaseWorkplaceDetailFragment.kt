/*
 * A base class for the tabs of a workplace detail section. It fills the toolbar spinner with the
 * available bookmarks, shows the workplace name and place, and wires the toolbar buttons. The
 * search button leaves for the overview screen. Subclasses supply the view model, the screen type
 * and the toolbar binding. Spinner selections go to BookmarkSpinnerListener, which opens the
 * chosen bookmark. A confirmed date is applied before the subclass's content is reloaded.
 */
package app.factory.login

import adapters.CountedLabelSpinnerAdapter
import android.content.pm.PackageManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.j_2
import app.ui.common.BaseDateSelectFragment
import databinding.ToolbarBinding
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.jaredrummler.materialspinner.MaterialSpinner
import app.datepicker.result.DatePickerSelectedResult
import androidx.navigation.ActionOnlyNavDirections
import app.model3.CountedLabel
import navigation.NavigationUtils
import app.common.resource.WorkplaceFeatures
import app.vehicle.Workplace

abstract class BaseWorkplaceDetailFragment : BaseDateSelectFragment() {
    companion object {
        const val DEFAULT_SELECTION_INDEX = 0
    }

    abstract fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel
    abstract val screenType: WorkplaceDetailScreenType
    /**
     * Set from the workplace on every non-null onWorkplaceLoaded; null until the first load.
     */
    var header: WorkplaceFeatures? = null
    abstract val appToolbarBinding: ToolbarBinding

    abstract fun reloadData()

    open fun onSpinnerScreenTypesLoaded(accessories: List<CountedLabel>?) {
        // Looks for a bookmark that is a Workplace.AvailableBookmark and whose title equals this
        // screen's type value.
        val matching = accessories?.firstOrNull { it is Workplace.AvailableBookmark && it.title == screenType.value }

        if (matching == null) {
            // j_2.b1 is passed the error string stating that the bookmark does not exist for this
            // workplace.
            j_2.b1(requireActivity(), getString(R.string.error_app_bookmark_for_workplace_does_not_exist), null, 0, 14)
            val navController = NavigationUtils.findFragmentNavController(this)
            // The stack is popped only when an entry lies below this one, so the start destination
            // is never popped.
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            }
            // A non-null list still builds the spinner even though the current screen is not in
            // it. Only a null list stops here.
            if (accessories == null) return
        }
        val mutableAccessories = accessories?.let { ArrayList(it) }
        // A new AvailableBookmark is prepended at index 0, so every bookmark's spinner position is
        // one higher than its index in accessories.
        mutableAccessories?.add(0, Workplace.AvailableBookmark())

        // The security tours bookmark stays only when it exists and the device supports NFC
        val fensaTix = accessories?.firstOrNull { it.title == WorkplaceDetailScreenType.SECURITY_TOURS.value }
        // When the security tours bookmark is absent, the lookup yields null and remove(null)
        // changes nothing.
        if (fensaTix == null || !requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            val fensaTixCountedLabel = accessories?.firstOrNull { it.title == WorkplaceDetailScreenType.SECURITY_TOURS.value }
            mutableAccessories?.remove(fensaTixCountedLabel)
        }

        val labels = mutableAccessories?.map { it.label }
        // The accessories list is never null here, since a null list returns early above.
        val spinnerLabels = labels!!.toMutableList()

        val screenTypeTitle = screenType.value
        // Finds the current screen in the extended list. For example, [new entry, Events, Cameras]
        // on the Cameras screen gives 2. A miss (-1) falls back to 0, the prepended entry.
        val selectedIndex = mutableAccessories!!.indexOfFirst { variant -> variant.title == screenTypeTitle }.coerceAtLeast(0)
        val adapter = CountedLabelSpinnerAdapter(context, spinnerLabels, mutableAccessories, selectedIndex)
        val spinner = appToolbarBinding.spinner as MaterialSpinner
        // The click listener is set before the adapter, and the visible text is set from the same
        // list the adapter received, so the label matches selectedIndex.
        spinner.setOnClickListener(SpinnerDropDownClickListener(0))
        spinner.setAdapter(adapter)
        val selectedLabel = mutableAccessories[selectedIndex]
        spinner.text = selectedLabel.label
        // The listener keeps selectedIndex so that selecting the already shown entry does nothing.
        spinner.setOnItemSelectedListener(BookmarkSpinnerListener(selectedIndex, this, mutableAccessories))
    }

    open fun onSuccessDateCheck(result: DatePickerSelectedResult) {
        // The date is applied first so that the content load runs after it.
        applyDateResult(result)
        getWorkplaceDetailViewModel().loadContentData()
    }

    open fun onWorkplaceLoaded(workplace: Workplace?) {
        // A null workplace leaves the header and the toolbar unchanged.
        if (workplace != null) {
            this.header = WorkplaceFeatures(workplace)
            val name = workplace.name
            // Blank values keep whatever text the toolbar title and subtitle already show.
            if (!name.isBlank()) {
                (appToolbarBinding.title as TextView).setText(name)
            }
            val place = workplace.place
            if (!place.isBlank()) {
                (appToolbarBinding.subtitle as TextView).setText(place)
            }
        }
    }

    override fun initViews() {
        // When the detail is already shown, the context button is hidden; otherwise it reloads
        // this screen's data.
        if (getWorkplaceDetailViewModel().preferences.isDetailShown()) {
            (appToolbarBinding.navigationContextButton as ImageButton).hide()
        } else {
            (appToolbarBinding.navigationContextButton as ImageButton).show()
            (appToolbarBinding.navigationContextButton as ImageButton).setOnClickListener { reloadData() }
        }

        (appToolbarBinding.searchButton as ImageButton).setOnClickListener { navigateToOverview() }

        val viewModel = getWorkplaceDetailViewModel()
        // For a secured workplace, the workplace id is stored as the barcode every time the views
        // are set up.
        if (viewModel.preferences.isSecured()) {
            viewModel.preferences.setBarcode(viewModel.workplaceId)
        }
    }

    /** The search button leaves this section for the overview (the workplace list). */
    fun navigateToOverview() {
        // The when is an expression over the screen type enum, so every type needs a branch. Each
        // type maps to its own action id from its fragment to the overview.
        navigateFromCurrent(
            when (screenType) {
                WorkplaceDetailScreenType.OVERVIEW ->
                    ActionOnlyNavDirections(R.id.actionWorkplaceOverviewFragmentToOverviewFragment)

                WorkplaceDetailScreenType.EVENTS ->
                    ActionOnlyNavDirections(R.id.actionEventsFragmentToOverviewFragment)

                WorkplaceDetailScreenType.SUBSCRIPTIONS ->
                    ActionOnlyNavDirections(R.id.actionSubscriptionsFragmentToOverviewFragment)

                WorkplaceDetailScreenType.CAMERAS ->
                    ActionOnlyNavDirections(R.id.actionCamerasFragmentToOverviewFragment)

                WorkplaceDetailScreenType.RECORDS ->
                    ActionOnlyNavDirections(R.id.actionRecordsFragmentToOverviewFragment)

                WorkplaceDetailScreenType.PERSONS ->
                    ActionOnlyNavDirections(R.id.actionWorkplacePersonsFragmentToOverviewFragment)

                WorkplaceDetailScreenType.LICENSE_PLATE_PERMITS ->
                    ActionOnlyNavDirections(R.id.actionLicensePlatePermitsFragmentToOverviewFragment)

                WorkplaceDetailScreenType.PHONE_PERMITS ->
                    ActionOnlyNavDirections(R.id.actionMitaTixFragmentToOverviewFragment)

                WorkplaceDetailScreenType.VEHICLES ->
                    ActionOnlyNavDirections(R.id.actionWorkplaceVehiclesFragmentToOverviewFragment)

                WorkplaceDetailScreenType.OHS ->
                    ActionOnlyNavDirections(R.id.actionVelteRiaFragmentToOverviewFragment)

                WorkplaceDetailScreenType.WEATHER ->
                    ActionOnlyNavDirections(R.id.actionWorkplaceWeatherFragmentToOverviewFragment)

                WorkplaceDetailScreenType.TOOLS ->
                    ActionOnlyNavDirections(R.id.actionWorkplaceToolsFragmentToOverviewFragment)

                WorkplaceDetailScreenType.LOCKS_OVERVIEW ->
                    ActionOnlyNavDirections(R.id.actionLocksOverviewFragmentToOverviewFragment)

                WorkplaceDetailScreenType.BARRIERS ->
                    ActionOnlyNavDirections(R.id.actionWorkplaceBarriersFragmentToOverviewFragment)

                WorkplaceDetailScreenType.DOCUMENTS ->
                    ActionOnlyNavDirections(R.id.actionWorkplaceDocumentsFragmentToOverviewFragment)

                WorkplaceDetailScreenType.FOOD ->
                    ActionOnlyNavDirections(R.id.actionFoodOverviewFragmentToOverviewFragment)

                WorkplaceDetailScreenType.DIARY ->
                    ActionOnlyNavDirections(R.id.actionDiaryFragmentToOverviewFragment)

                WorkplaceDetailScreenType.SECURITY_TOURS ->
                    ActionOnlyNavDirections(R.id.actionFensaTixFragmentToOverviewFragment)

                WorkplaceDetailScreenType.UNIT_RECORDS ->
                    ActionOnlyNavDirections(R.id.actionJallaTroFragmentToOverviewFragment)

                WorkplaceDetailScreenType.DELIVERY ->
                    ActionOnlyNavDirections(R.id.actionWorkplaceDeliveryFragmentToOverviewFragment)
            }
        )
    }
}
