package com.lorsano.app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DateFilterBinding
import app.ui.binding.ToolDetailBinding
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.setIconBorderVisible
import com.lorsano.app.utils.show
import app.ui.common.BaseDateSelectFragment
import screentypes.ScreenTypeSpinnerAdapter
import app.factory.login.BookmarkSpinnerListener
import app.factory.login.SpinnerDropDownClickListener
import api.tools.AvailableBookmark
import workplaces.WorkplaceSelectorViewModel

abstract class BaseToolFragment : BaseDateSelectFragment() {

    abstract val viewModel: BaseToolViewModel
    lateinit var galriTixViewModel: WorkplaceSelectorViewModel

    abstract val screenType: ToolScreenType

    companion object {
        const val DEFAULT_POSITION = 0
    }

    abstract val toolToolbarBinding: ToolDetailBinding

    final override val dateHolderBinding: DateFilterBinding
        get() = toolToolbarBinding.toolsDateFilterLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment in it shares one workplace selection.
        galriTixViewModel =
            ViewModelProvider(requireActivity()).get(WorkplaceSelectorViewModel::class.java)
    }

    override fun initViews() {
        // Seeds the shared selector with this screen's workplace so the toolbar shows it on first
        // display.
        galriTixViewModel.selectedWorkplace.value = viewModel.workplaceDescriptor
    }

    open fun setUpListeners() {
        galriTixViewModel.selectedWorkplace.observe(viewLifecycleOwner) { descriptor ->
            toolToolbarBinding.customNavigationButtonsHolder.buttonDropdown.text =
                descriptor?.name ?: getString(R.string.workplace_selector_all_workplaces)
            // Reloads only on a real change, so the value just pushed in initViews does not
            // trigger a second load.
            if (viewModel.workplaceDescriptor != descriptor) {
                viewModel.workplaceDescriptor = descriptor
                viewModel.loadAllData()
            }
        }

        toolToolbarBinding.customNavigationButtonsHolder.buttonDropdown.setOnClickListener {
            openGalriTixBottomSheet()
        }
    }


    fun setupScreenTypeSpinner(screenTypes: List<AvailableBookmark>?) {
        val labelSpinnerItems = ToolScreenType.values().map { toolScreenType ->
            toolScreenType.title
        }

        // Only bookmarks whose tab is a known screen type are offered
        val screenTypeSpinnerValues = screenTypes?.mapNotNull {
            if (labelSpinnerItems?.contains(it.tab) == false) null
            else AvailableBookmark(it.tab, it.label)
        }?.toMutableList() ?: mutableListOf()

        // The empty entry goes in after filtering, so the list is never empty and index 0 always
        // holds the default bookmark.
        screenTypeSpinnerValues.add(
            DEFAULT_POSITION, AvailableBookmark()
        )

        val spinnerLabelItems = screenTypeSpinnerValues.map { screenType ->
            screenType.label
        }

        // Falls back to the first entry when the current screen type is not listed
        val selectItemPosition = screenTypeSpinnerValues.indexOfFirst {
            // indexOfFirst gives -1 when no entry matches; coercing turns that into 0, the default
            // entry.
            it.title == screenType.title
        }.coerceAtLeast(DEFAULT_POSITION)

        toolToolbarBinding.spinnerBinding.contentHolder.setOnClickListener(
            SpinnerDropDownClickListener(
                1
            )
        )

        toolToolbarBinding.spinnerBinding.contentHolder.setAdapter(
            ScreenTypeSpinnerAdapter(
                context = requireContext(),
                screenTypes = spinnerLabelItems,
                defaultScreenTypes = screenTypeSpinnerValues,
                selectedPosition = selectItemPosition
            )
        )
        toolToolbarBinding.availableScreenTypesLayout.show()
        // selectItemPosition is at least 0 and the list has at least one entry, so this index is
        // always in range.
        toolToolbarBinding.spinnerBinding.contentHolder.setTopLabel(screenTypeSpinnerValues[selectItemPosition].label)

        toolToolbarBinding.spinnerBinding.contentHolder.setOnItemSelectedListener(
            BookmarkSpinnerListener(
                selectItemPosition,
                screenTypeSpinnerValues,
                this
            )
        )
    }


    open fun bindTool(tool: Tool?) {
        tool?.let {
            tool.photo?.let {
                toolToolbarBinding.toolPhoto.loadImage(it, R.drawable.tool_circle_image)
            }

            tool.hasIBeacon?.let {
                toolToolbarBinding.toolIconBorder.setIconBorderVisible(it)
            }

            // The photo area is shown even when the tool has no photo; the placeholder drawable
            // covers that case.
            toolToolbarBinding.toolPhotoLayout.show()

            toolToolbarBinding.toolName.text = tool.description

            tool.actualPosition?.let {
                toolToolbarBinding.actualPositionValue.text = it.text
            }

            if (tool.latestDetectionText != null) {
                toolToolbarBinding.latestDetectionLayout.show()
                toolToolbarBinding.latestDetectionText.text = tool.latestDetectionText
            } else toolToolbarBinding.latestDetectionLayout.hide()

            tool.latestDetectionLocation?.run {
                // The location button only gets a click action when both coordinates are present.
                if (latitude != null && longitude != null) {
                    toolToolbarBinding.latestDetectionLocationButton.setOnClickListener {
                        viewModel.openLocationFlow(this@run)
                    }
                }
            }

            // Photos open on tap only when there is a non-empty photo to show.
            if (!tool.photo.isNullOrEmpty()) {
                toolToolbarBinding.toolPhotoLayout.setOnClickListener {
                    viewModel.triggerContinuableEvent(Events.OpenPhotos(listOf(tool)))
                }
            }
        }
    }
}
