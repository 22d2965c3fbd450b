/*
 * Abstract base for tool screens that drives a shared app bar: the date filter, a workplace
 * button, a screen-type bookmark spinner and a tool header. The workplace is kept in a
 * GalriTixViewModel scoped to the activity, so a choice made in the bottom sheet reaches this
 * screen. initViews copies the tool view model's workplace into the shared value, and
 * setupListeners observes it back, reloading data only when it differs. onAvailableBookmarksLoaded
 * and onToolInfoLoaded fill the spinner and header from loaded data.
 */
package com.lorsano.app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.garnetor.GarneTorToSharedGalriTixAction
import app.navargs.jallatro.ActionJallaTroFragmentToSharedGalriTixBottomFragment
import app.tools.detail.ActionToolDetailFragmentToSharedGalriTixBottomFragment
import app.ui.binding.DateFilterBinding
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.NavigationButtonsBinding
import app.ui.binding.ToolDetailBinding
import app.ui.binding.ToolItemBinding
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.openMap
import com.lorsano.app.utils.setIconBorderVisible
import com.lorsano.app.utils.show
import app.ui.common.BaseDateSelectFragment
import app.factory.login.BookmarkSpinnerListener
import app.factory.login.SpinnerDropDownClickListener
import adapters.CountedLabelSpinnerAdapter
import api.tools.AvailableBookmark
import documents.navigation.ActionDocumentsFragmentToSharedGalriTixBottomFragment
import galritix.GalriTixViewModel

abstract class BaseToolFragment : BaseDateSelectFragment() {

    abstract val toolViewModel: BaseToolViewModel
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var galriTixViewModel: GalriTixViewModel

    abstract val screenType: ToolScreenType

    companion object {
        const val DEFAULT_POSITION = 0
    }

    abstract val appBarBinding: ToolDetailBinding

    /**
     * Final, so subclasses only supply appBarBinding; the cast throws ClassCastException if the
     * nested binding is another type.
     */
    final override fun getBinding(): DateFilterBinding = appBarBinding.toolsDateFilterBinding as DateFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        galriTixViewModel =
            ViewModelProvider(requireActivity()).get(GalriTixViewModel::class.java)
    }

    override fun initViews() {
        // The shared value is seeded from the tool view model first, so an observer registered
        // later sees an equal descriptor and does not trigger a reload.
        galriTixViewModel.workplace.value = toolViewModel.workplaceDescriptor
        setListeners()
    }

    /** Hook for the screen's own observers and clicks, run at the end of [initViews]. */
    open fun setListeners() = Unit

    fun setupListeners() {
        galriTixViewModel.workplace.observe(viewLifecycleOwner) { descriptor ->
            ((appBarBinding.navigationBinding as NavigationButtonsBinding).navigationContextButton as Button).text =
                descriptor?.name ?: getString(R.string.workplace_selector_all_workplaces)
            // LiveData also delivers its current value on observe, so this check stops a reload
            // when the workplace has not changed; a null descriptor shows the all-workplaces
            // label.
            if (toolViewModel.workplaceDescriptor != descriptor) {
                toolViewModel.workplaceDescriptor = descriptor
                toolViewModel.loadAllData()
            }
        }

        ((appBarBinding.navigationBinding as NavigationButtonsBinding).navigationContextButton as Button).setOnClickListener {
            openGalriTixBottomSheet()
        }
    }

    /**
     * The id may be null. Each screen type has its own navigation action, and because this when is
     * an expression over an enum, adding a ToolScreenType forces a new branch here.
     */
    fun openGalriTixBottomSheet() {
        val workplaceId = toolViewModel.workplaceDescriptor?.id
        navigateFromCurrent(
            when (screenType) {
                ToolScreenType.DOCUMENTS -> ActionDocumentsFragmentToSharedGalriTixBottomFragment(workplaceId, true)
                ToolScreenType.DETAIL -> ActionToolDetailFragmentToSharedGalriTixBottomFragment(workplaceId, true)
                ToolScreenType.MOVEMENTS -> GarneTorToSharedGalriTixAction(workplaceId, true)
                ToolScreenType.UNIT_RECORDS -> ActionJallaTroFragmentToSharedGalriTixBottomFragment(workplaceId, true)
            }
        )
    }


    open fun onAvailableBookmarksLoaded(screenTypes: List<AvailableBookmark>?) {
        val labelSpinnerItems = ToolScreenType.values().map { toolScreenType ->
            toolScreenType.title
        }

        // Only bookmarks whose tab is a known screen type are offered
        val screenTypeSpinnerValues = screenTypes?.mapNotNull {
            // Bookmarks whose title matches no ToolScreenType title are dropped. A null list
            // yields an empty one.
            if (!labelSpinnerItems.contains(it.getTitle())) null
            else AvailableBookmark(it.getTitle(), it.getLabel())
        }?.toMutableList() ?: mutableListOf()

        // A default AvailableBookmark is inserted at index 0. For example, titles [A known, Z
        // unknown] become [default, A].
        screenTypeSpinnerValues.add(
            DEFAULT_POSITION, AvailableBookmark()
        )

        val spinnerLabelItems = screenTypeSpinnerValues.map { screenType ->
            screenType.getLabel()
        }

        // Falls back to the first entry when the current screen type is not listed
        val selectItemPosition = screenTypeSpinnerValues.indexOfFirst {
            it.getTitle() == screenType.title
        }.coerceAtLeast(DEFAULT_POSITION)

        val spinner = (appBarBinding.spinnerBinding as ToolItemBinding).contentHolder as MaterialSpinner
        spinner.setOnClickListener(SpinnerDropDownClickListener(1))

        spinner.setAdapter(
            CountedLabelSpinnerAdapter(
                requireContext(),
                spinnerLabelItems.toMutableList(),
                screenTypeSpinnerValues,
                selectItemPosition
            )
        )
        appBarBinding.availableScreenTypesLayout.show()
        // The spinner text is set explicitly to the selected entry's label.
        spinner.text = screenTypeSpinnerValues[selectItemPosition].getLabel()

        // The listener gets the starting position, its own copy of the list and this fragment.
        spinner.setOnItemSelectedListener(BookmarkSpinnerListener(selectItemPosition, ArrayList(screenTypeSpinnerValues), this))
    }


    /**
     * A null tool leaves the header untouched. Null photo, beacon flag or position keep their
     * previous values, while a missing detection text hides its layout.
     */
    open fun onToolInfoLoaded(tool: Tool?) {
        tool?.let {
            tool.photo?.let {
                (appBarBinding.toolPhoto as ImageView).loadImage(it, R.drawable.tool_circle_image)
            }

            tool.hasIBeacon?.let {
                (appBarBinding.toolIconBorder as View).setIconBorderVisible(it)
            }

            appBarBinding.toolPhotoLayout.show()

            appBarBinding.toolName.text = tool.description

            tool.actualPosition?.let {
                appBarBinding.actualPositionValue.text = it.text
            }

            if (tool.latestDetectionText != null) {
                appBarBinding.latestDetectionLayout.show()
                (appBarBinding.latestDetectionText as TextView).text = tool.latestDetectionText
            } else appBarBinding.latestDetectionLayout.hide()

            tool.latestDetectionLocation?.run {
                // The map click is wired only when both coordinates exist. They are passed to
                // openMap as strings, together with the location's description.
                if (latitude != null && longitude != null) {
                    appBarBinding.latestDetectionLocationButton.setOnClickListener {
                        openMap(requireContext(), latitude.toString(), longitude.toString(), description)
                    }
                }
            }
        }
    }
}
