/*
 * Shows a bottom sheet for editing a lock's time settings, one editable row per setting, and saves
 * the edited rows. Navigation arguments pass the workplace, lock and title to the view model,
 * whose loaded settings become rows in timeSettingsRowsLayout. On save, collectLockTimeSettings
 * reads every row back into a LockTimeSettings and passes it to the view model. The update result
 * then either closes the sheet or shows an error. The binding is only valid between onCreateView
 * and onDestroyView, so every binding!! access must happen in that window.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_time_settings_bottom_fragment

import android.os.Bundle
import app.meal.options.ClickHandler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.ui.locktime.LockTimeSettingsBottomFragmentArgs
import com.lorsano.app.LorsaNoApplication
import api.lock.LockTimeSettings
import api.lock.LockTimeSettings.Setting
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_time_settings_bottom_fragment.rows.LockTimeSettingRowView
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.errorFlashbar
import com.lorsano.app.utils.messageFlashbar
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.shortFlashbar
import com.lorsano.app.utils.show
import databinding.FragmentWorkplaceLockTimeSettingsSettingRowBinding
import databinding.LockTimeSettingsBottomSheetBinding
import extensions.observe
import javax.inject.Inject
import logging.ErrorLog
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalTime

class LockTimeSettingsBottomFragment : BaseDataBottomSheetFragment() {

    private val navArgs by navArgs<LockTimeSettingsBottomFragmentArgs>()
    /**
     * Despite its name, this list is filled with the labels of the loaded actionsOptions, and each
     * new row receives a copy of it.
     */
    val deletedRowIds = arrayListOf<String>()
    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment itself
     * lives on; any access after that throws on binding!!.
     */
    var binding: LockTimeSettingsBottomSheetBinding? = null
    lateinit var viewModel: LockTimeSettingsBottomViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        const val NO_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, which needs viewModelFactory.
        LorsaNoApplication.applicationGraph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[LockTimeSettingsBottomViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LockTimeSettingsBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding() = binding!!.headerRootLayout

    override fun initViews() {
        viewModel.workplaceId = navArgs.workplaceId
        viewModel.lockId = navArgs.lockId
        viewModel.title = navArgs.lockDescription
        val lockName = viewModel.title
        binding!!.headerRootLayout.headerTitle.text = lockName

        // ViewModelProvider returns the existing instance for the same owner and class, so this is
        // the same object as viewModel.
        val creationFlowViewModel = ViewModelProvider(this, viewModelFactory)[LockTimeSettingsBottomViewModel::class.java]
        with(creationFlowViewModel) {
            observe(isLoaded) {
                if (it != null && it) {
                    binding!!.rootLayout.show()
                }
            }
            observe(loadingResult) { onLoadingResultChanged(it) }
            // A blank row is added when actionsOptions or settings are empty, so the sheet always
            // offers at least one row, e.g. an empty settings list yields exactly one Setting()
            // row.
            observe(lockTimeSettings) {
                it?.let { lockTimeSettings ->
                    if (lockTimeSettings.actionsOptions.isNotEmpty()) {
                        for (action in lockTimeSettings.actionsOptions) {
                            deletedRowIds.add(action.label)
                        }
                        if (lockTimeSettings.settings.isNotEmpty()) {
                            for (setting in lockTimeSettings.settings) {
                                addNewTimeSettingsRow(setting)
                            }
                        } else {
                            addNewTimeSettingsRow(Setting())
                        }
                    } else {
                        addNewTimeSettingsRow(Setting())
                    }
                }
            }
            observe(updateResult) { result ->
                result?.let { successful ->
                    if (successful) {
                        shortFlashbar(
                            requireActivity(),
                            R.string.lock_time_settings_save_successful
                        )
                        dismiss()
                    } else {
                        errorFlashbar(requireActivity())
                    }
                }
            }
        }


        binding!!.addTimeSettingButton.setOnClickListener(ClickHandler(3, this))

        // A failed row validation throws out of collectLockTimeSettings, so no update is sent and
        // the exception's message is shown instead.
        binding!!.saveTimeSettingButton.setOnDebouncedClick {
            try {
                val timeSettings = collectLockTimeSettings()
                viewModel.updateLockTimeSettings(timeSettings)
            } catch (e: Exception) {
                ErrorLog.log(e)
                messageFlashbar(requireActivity(), e.message ?: "")
            }
        }

    }

    /**
     * Builds settings in the on-screen order of the rows; any row with an unparsable time aborts
     * the whole collection.
     */
    fun collectLockTimeSettings(): LockTimeSettings {
        val lockTimeSettings = LockTimeSettings()
        binding!!.timeSettingsRowsLayout.children.forEach {
            val setting = Setting()
            val state = it.findViewById<Spinner>(R.id.stateSpinner).selectedItem.toString()
            // Every state other than "close" is stored as action 1
            setting.action = if (state != getString(R.string.label_close)) 1 else NO_INDEX
            val days = mutableListOf<Int>()
            val mondayCheckbox = it.findViewById<CheckBox>(R.id.mondayCheckbox)
            val tuesdayCheckbox = it.findViewById<CheckBox>(R.id.tuesdayCheckbox)
            val wednesdayCheckBox = it.findViewById<CheckBox>(R.id.wednesdayCheckBox)
            val thursdayCheckBox = it.findViewById<CheckBox>(R.id.thursdayCheckBox)
            val fridayCheckBox = it.findViewById<CheckBox>(R.id.fridayCheckBox)
            val saturdayCheckBox = it.findViewById<CheckBox>(R.id.saturdayCheckBox)
            val sundayCheckBox = it.findViewById<CheckBox>(R.id.sundayCheckBox)

            // Days are numbered Monday 1 to Sunday 7, e.g. Monday and Friday checked gives [1, 5];
            // no boxes checked gives an empty list.
            if (mondayCheckbox.isChecked) days.add(1)
            if (tuesdayCheckbox.isChecked) days.add(2)
            if (wednesdayCheckBox.isChecked) days.add(3)
            if (thursdayCheckBox.isChecked) days.add(4)
            if (fridayCheckBox.isChecked) days.add(5)
            if (saturdayCheckBox.isChecked) days.add(6)
            if (sundayCheckBox.isChecked) days.add(7)
            setting.days = days

            val range = it.findViewById<EditText>(R.id.timeInput).text.toString()
            if (isGivenValueStartTime(range)) {
                // The text is stored as typed, so "9:00" is saved unpadded even though validation
                // checked "09:00".
                setting.time = range
            } else {
                // The localized message becomes the text of the flashbar shown by the save
                // handler.
                throw NumberFormatException(getString(R.string.locks_overview_wrong_data_format))
            }
            lockTimeSettings.settings.add(setting)
        }
        return lockTimeSettings
    }

    /**
     * Validates by letting LocalTime.parse (ISO local time, HH:mm or HH:mm:ss) accept the text; a
     * parse failure is logged and yields false rather than propagating.
     */
    private fun isGivenValueStartTime(value: String?): Boolean {
        try {
            // Pads single-digit hours, e.g. "9:00" -> "09:00"
            val toSet = if (value!!.length < 5) "0$value" else value
            LocalTime.parse(toSet)
            return true
        } catch (e: DateTimeException) {
            ErrorLog.log(e)
        }
        return false
    }

    override fun initObservers() {
        // Starts loading; the results arrive through the LiveData observed in initViews.
        viewModel.loadData()
    }

    /**
     * The removal callback lets a row take itself out of the layout, which also drops it from the
     * next collectLockTimeSettings.
     */
    fun addNewTimeSettingsRow(timeSetting: Setting) {
        val view = LockTimeSettingRowView(
            timeSetting,
            deletedRowIds.toList()
        ) { v -> binding!!.timeSettingsRowsLayout.removeView(v) }
        with(binding!!) {
            // Inflated with attachToParent false so the row is added only after bind succeeds; if
            // binding throws, the error is logged and no row appears.
            val row = FragmentWorkplaceLockTimeSettingsSettingRowBinding.inflate(layoutInflater, timeSettingsRowsLayout, false)
            try {
                view.bind(row)
                timeSettingsRowsLayout.addView(row.root)
            } catch (e: Exception) {
                ErrorLog.log(e)
            }
        }

    }
}
