/*
 * Shows one workplace diary day in a bottom sheet with two tabs: a note tab for reading, editing
 * and saving the day's note, and an export tab for building and downloading a spreadsheet export.
 * onCreate injects dependencies and gets a fragment-scoped view model plus an activity-scoped
 * shared one. onCreateView creates the binding, and initViews wires click handlers, LiveData
 * observers and three list adapters to it. initObservers starts the first load, and a new date
 * from the picker reloads everything. An export request goes to the view model, and its
 * messageEvent comes back to downloadDayExport, which downloads the file and refreshes the exports
 * list.
 */
package com.lorsano.app.ui.app.workplace_detail.diary.day_detail

import app.ui.diary.DiaryChangeAdapter
import app.ui.diary.DiaryExportAdapter
import app.ui.diary.VehicleTypeTagAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.args.DiaryDayDetailBottomFragmentArgs
import com.lorsano.app.LorsaNoApplication
import app.api.dto.DiaryDayExportBody
import app.api.dto.DiaryTypeVehiclesOptions
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.downloadFile
import com.lorsano.app.utils.fromPrettyDateToLocalDate
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.humanizeOrEmpty
import com.lorsano.app.utils.humanizeRaw
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDateDialog
import com.lorsano.app.utils.showToast
import app.common.resource.toCalendar
import com.lorsano.app.utils.toPrettyDate
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.DiaryDayDetailBottomFragmentBinding
import app.ui.binding.ToolbarBinding
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.ui.navargs.DiaryDetailSharedViewModel
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class DiaryDayDetailBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Filled by the inject call in onCreate, which has to run before this factory is used to
     * create viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: DiaryDayDetailBottomViewModel
    /**
     * Scoped to the activity, so every fragment of that activity sees the same visibilityLiveData
     * that this sheet sets to true.
     */
    private lateinit var sharedViewModel: DiaryDetailSharedViewModel
    /**
     * Adapters are nullable so onDestroyView can release them; the observers use ?.let, so updates
     * that arrive after release are skipped.
     */
    private var tagsAdapter: VehicleTypeTagAdapter? = null
    private var changesAdapter: DiaryChangeAdapter? = null
    private var exportsAdapter: DiaryExportAdapter? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! outside that window
     * throws.
     */
    private var binding: DiaryDayDetailBottomFragmentBinding? = null
    private val navArgs by navArgs<DiaryDayDetailBottomFragmentArgs>()

    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }
    fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the next line, because reading the lateinit viewModelFactory before
        // injection throws UninitializedPropertyAccessException.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(DiaryDayDetailBottomViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(DiaryDetailSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DiaryDayDetailBottomFragmentBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        // Detaching the adapters from the RecyclerViews and clearing the fields lets views and
        // adapters be freed while the fragment instance itself may live on.
        binding!!.changesRecycleView.adapter = null
        binding!!.tagsRecycleView.adapter = null
        binding!!.diaryExportsRecycleView.adapter = null
        tagsAdapter = null
        changesAdapter = null
        exportsAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        with(binding!!) {

            // Copies the navigation arguments into the view model so later loads use them;
            // updateDateTimeTo replaces date afterwards.
            getViewModel().workplaceId = navArgs.workplaceId
            getViewModel().date = navArgs.date

            headerRootLayout.headerTitle.setText(getString(R.string.workplace_diary_detail_title))

            diaryNoteTabTitleLayout.setOnClickListener { showDiaryNoteTab() }
            // Switches to the export tab
            diaryExportTabTitleLayout.setOnClickListener {
                exportLayout.show()
                diaryNoteLayout.hide()
                diaryExportTabTitle.setTextColor(getColor(requireContext(), R.color.red))
                diaryNoteTabTitle.setTextColor(getColor(requireContext(), R.color.text_gray))
                diaryExportTabUnderline.show()
                diaryNoteTabUnderline.hide()
            }
            // With the same owner and factory, the provider returns the same instance as the
            // viewModel field; this local only shadows it.
            val viewModel = ViewModelProvider(this@DiaryDayDetailBottomFragment, viewModelFactory).get(DiaryDayDetailBottomViewModel::class.java)

            viewModel.loadingResult.observe(this@DiaryDayDetailBottomFragment) { result ->
                onLoadingResultChanged(result)
            }

            // The list is cleared and the header hidden first, so a null detail or an empty change
            // list leaves both empty; the shared visibility flag is set on every emission.
            viewModel.detailEvent.observe(this@DiaryDayDetailBottomFragment) { detail ->
                changesAdapter?.let { adapter ->
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
                editedByTitle.hide()
                detail?.let {

                    dailyNoteTextView.setText(detail.note)

                    val changes = detail.changes
                    if (!changes.isNullOrEmpty()) {
                        editedByTitle.show()
                        changesAdapter?.let { adapter ->
                            adapter.items.addAll(changes)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                sharedViewModel.visibilityLiveData.value = true
            }

            // Delivers the vehicle type tags; their selected flags are read later by the export
            // button to build the filter.
            viewModel.exportsEvent.observe(this@DiaryDayDetailBottomFragment) { tags ->
                tagsAdapter?.let { adapter ->
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
                if (!tags.isNullOrEmpty()) {
                    tagsAdapter?.let { adapter ->
                        adapter.items.addAll(tags)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // The exports header is shown only when the delivered list has at least one entry.
            viewModel.itemsEvent.observe(this@DiaryDayDetailBottomFragment) { exports ->
                exportsAdapter?.let { adapter ->
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
                exportedByTitle.hide()
                if (!exports.isNullOrEmpty()) {
                    exportsAdapter?.let { adapter ->
                        adapter.items.addAll(exports)
                        adapter.notifyDataSetChanged()
                    }
                    exportedByTitle.show()
                }
            }

            // downloadDayExport downloads only when this string is non-blank; otherwise it only
            // reloads the exports.
            viewModel.messageEvent.observe(this@DiaryDayDetailBottomFragment) { message ->
                downloadDayExport(message)
            }

            dateTextView.setOnDebouncedClick {
                val currentDate = dateTextView.text?.toString()
                val currentDateTime = ZonedDateTime.now(ZoneId.systemDefault())
                val currentCalendar = currentDateTime.toCalendar()
                // The picker opens on the date already shown, parsed back from its pretty text, or
                // on today when the field is blank.
                val date = if (currentDate.isNullOrBlank()) currentCalendar else DateTimeUtils.toGregorianCalendar(currentDate.fromPrettyDateToLocalDate().atStartOfDay(ZoneId.systemDefault()))
                showMaterialDateDialog(requireActivity(), date, ::updateDateTimeTo, currentCalendar)
            }

            saveButton.setOnDebouncedClick {
                // The check runs on the untrimmed text, so whitespace-only input gets the toast,
                // while input like "  note " is saved as "note".
                if (!dailyNoteTextView.text.isBlank()) {
                    val note = dailyNoteTextView.text.toString().trim()
                    getViewModel().saveDiaryNote(note)
                } else {
                    requireActivity().showToast(getString(R.string.workplace_diary_detail_fill_note_alert))
                }
                // Runs whether or not the note was saved.
                sharedViewModel.visibilityLiveData.value = true
            }

            saveExportButton.setOnDebouncedClick {
                val number = exportHourToNumberPicker.value
                val unit = exportMinuteToNumberPicker.value
                // Both pickers at zero means no end time, so timeTo is sent as null; 17 and 30
                // give 17:30, which is then formatted by humanizeRaw. Values outside 0..23 or
                // 0..59 would make LocalTime.of throw.
                val time = when {
                    number == 0 && unit == 0 -> null
                    else -> {
                        LocalTime.of(number, unit)
                    }
                }
                // Only tags marked selected become filter entries, each with its id and label; if
                // the adapter was released, the filter is empty.
                val allTags = tagsAdapter?.items ?: emptyList()
                val licensePlates = printLicensePlatesSwitch.isChecked
                val persons = printPersonsSwitch.isChecked
                getViewModel().generateExportAndDownload(
                    DiaryDayExportBody(
                        timeTo = time?.humanizeRaw(),
                        filteredVehicles = allTags.filter { tag -> tag.selected }.map { tag -> DiaryTypeVehiclesOptions.Selected(tag.tagId, tag.label) },
                        showVehiclesDetail = licensePlates,
                        showPersonsDetail = persons
                    )
                )
            }

            val layoutManager = FlexboxLayoutManager(requireContext())
            layoutManager.flexWrap = 1
            layoutManager.justifyContent = 2
            tagsRecycleView.layoutManager = layoutManager
            tagsAdapter = VehicleTypeTagAdapter()
            tagsRecycleView.adapter = tagsAdapter
            changesRecycleView.layoutManager = LinearLayoutManager(requireContext())
            changesAdapter = DiaryChangeAdapter()
            changesRecycleView.adapter = changesAdapter
            diaryExportsRecycleView.layoutManager = LinearLayoutManager(requireContext())
            exportsAdapter = DiaryExportAdapter()
            diaryExportsRecycleView.adapter = exportsAdapter

            // The note tab is the one visible when the sheet opens.
            showDiaryNoteTab()
            dateTextView.text = getViewModel().date.humanizeOrEmpty()
        }
    }

    /**
     * Date dialog callback: it formats the chosen calendar to the pretty string and parses that
     * same string back, so the view model date always matches the displayed text before the full
     * reload.
     */
    private fun updateDateTimeTo(dateTime: Calendar) {
        val datePretty = dateTime.toPrettyDate()
        // Skips building the log string when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.d("datePretty:" + datePretty)
        }
        binding!!.dateTextView.text = datePretty
        getViewModel().date = datePretty.fromPrettyDateToLocalDate()
        getViewModel().loadAllData()
    }


    override fun initObservers() {
        // Starts the first load of detail, tags and exports for the navigation arguments.
        getViewModel().loadAllData()
    }

    private fun downloadDayExport(message: String?) {
        if (!message.isNullOrBlank()) {
            val workplaceName = viewModel.workplaceDetail.value?.name
            val date = viewModel.date
            // Formats the day as dd-MM-yyyy with fixed US locale digits, independent of the device
            // locale.
            val datePretty = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US).withZone(ZoneId.systemDefault()).format(date)
            // Spaces become hyphens, so workplace "Main Hall" yields "Main-Hall-" followed by the
            // date and ".xlsx"; if the workplace detail is not loaded yet, the template renders
            // the name as "null".
            val fileName = "$workplaceName-$datePretty.xlsx".replace(" ", "-")
            // The download request carries the view model's token in an Authorization header with
            // the "Token " prefix.
            val authorizationHeader = listOf(Pair("Authorization", "Token ${viewModel.token}"))
            downloadFile(requireActivity(), dialog, message, fileName, fileName, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", authorizationHeader, true)
        }
        // Reloads the exports list and sets visibility even when no file was downloaded, so a new
        // export shows up in the list.
        viewModel.loadExports()
        sharedViewModel.visibilityLiveData.value = true
    }

    /**
     * Used both as the note tab click handler and for the initial state; it is the mirror of the
     * export tab handler in initViews.
     */
    fun showDiaryNoteTab() {
        with(binding!!) {
            diaryNoteLayout.show()
            exportLayout.hide()
            diaryNoteTabTitle.setTextColor(getColor(requireContext(), R.color.red))
            diaryExportTabTitle.setTextColor(getColor(requireContext(), R.color.text_gray))
            diaryNoteTabUnderline.show()
            diaryExportTabUnderline.hide()
        }
    }

}
