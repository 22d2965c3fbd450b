package com.lorsano.app.ui.base

import android.os.Bundle
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import app.navigation.args2.ClickHandler
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import databinding.ScreenBinding
import app.datepicker.result.DatePickerSelectedResult
import app.ui.common.BaseDateSelectFragment
import app.ui.common.TabSelectListener
import navigation.navigateToPersonDetail
import app.person.api.AvailableBookmark
import persons.Person
import app.vehicle.WorkplaceDetailScreens
import spinners.WorkplaceSpinnerAdapter
import galritix.GalriTixViewModel

/**
 * Base for the person detail screens: shares the workplace selector with the activity and fills
 * the header, contact buttons and tab spinner from the subclass view model and binding.
 */
abstract class BasePersonDetailFragment : BaseDateSelectFragment() {

    lateinit var galriTixViewModel: GalriTixViewModel

    abstract fun getViewModel(): BasePersonDetailViewModel

    abstract fun getScreenBinding(): ScreenBinding

    abstract fun getSelectedScreenType(): PersonDetailScreenType

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every screen of the activity reads and writes the same
        // selected workplace.
        galriTixViewModel =
            ViewModelProvider(requireActivity()).get(GalriTixViewModel::class.java)
    }

    /**
     * Final so every subclass feeds the date filter from its binding's top layout.
     */
    final override fun getModel() = getScreenBinding().dateFilterTopLayout

    override fun initViews() {
        // push this screen's workplace to the shared workplace selector
        galriTixViewModel.workplace.postValue(getViewModel().workplaceDescriptor)
    }

    /**
     * A null list means bookmarks are not known yet and nothing changes; an empty list means no
     * access, so the screen closes.
     */
    fun setScreenTypes(availableBookmarks: List<AvailableBookmark>?) {
        if (availableBookmarks == null) {
            return
        }

        if (availableBookmarks.isEmpty()) {
            // Leaves the screen first, then shows the access-denied message on the activity.
            requireActivity().onBackPressed()
            j_2.W0(requireActivity(), getString(R.string.person_detail_access_denied))

        } else {
            val newAvailableBookmarks = availableBookmarks.toMutableList()
            // A default bookmark goes in at index 0, so the spinner always has a first entry and
            // the list is never empty below.
            newAvailableBookmarks.add(DEFAULT_INDEX, AvailableBookmark())
            val names = newAvailableBookmarks.map { it.label }
            val types = newAvailableBookmarks.map { it.tab }

            // when the selected screen is not available, switch to the last available known screen
            if (!types.contains(getSelectedScreenType().value)) {
                // Falls back to the last tab; the inserted default entry is first, so this is a
                // server tab whenever one exists.
                val selectedTypeString = types.last()
                val selectedType = WorkplaceDetailScreens.personScreens.find{it.value == selectedTypeString}
                if (selectedType != null) {
                    navigateToPersonDetail(
                        this,
                        getViewModel().workplaceDescriptor,
                        getViewModel().personId,
                        selectedTypeString
                    )
                    // Stops here because navigation replaces this screen; the spinner is built
                    // only on the screen that is kept.
                    return
                }
            }
            with(getScreenBinding()) {
                availableScreenTypesLayout.show()
                // index of the shown screen, the first item when it is not in the list
                val typeIndex = newAvailableBookmarks
                    .indexOfFirst { it.title == getSelectedScreenType().value }
                    .takeIf { it >= DEFAULT_INDEX } ?: DEFAULT_INDEX

                // An empty click listener keeps clicks on the holder from doing anything beyond
                // the spinner.
                spinner.contentHolder.setOnClickListener { }
                spinner.contentHolder.setAdapter(
                    WorkplaceSpinnerAdapter(
                        context = context,
                        workplaces = names,
                        items = newAvailableBookmarks,
                        selectedItem = typeIndex
                    )
                )
                // typeIndex is within bounds, since it is either a found index or 0 and the list
                // has at least one entry.
                spinner.contentHolder.setTopLabel(newAvailableBookmarks[typeIndex].label)
                spinner.contentHolder.setOnItemSelectedListener(
                    TabSelectListener(
                        selectedIndex = typeIndex,
                        fragment = this@BasePersonDetailFragment,
                        items = newAvailableBookmarks
                    )
                )
            }
        }
    }

    fun bindPerson(person: Person?) {
        with(getScreenBinding()) {
            // The photo change control is never offered on these screens.
            personInnerHeader.changePhotoImage.hide()


            if (person != null) {
                personInnerHeader.nameValue.show()
                personInnerHeader.nameValue.text = "${person.firstName} ${person.lastName}"
                val companyText = person.company
                val position = person.role?.takeIf { it.isNotBlank() }
                if (position != null) {
                    personInnerHeader.positionValue.show()
                    personInnerHeader.positionValue.text = position
                } else {
                    personInnerHeader.positionValue.hide()
                }
                // A null company shows as empty text.
                personInnerHeader.workplaceNameText.text = companyText ?: ""
                if (person.blocked) {
                    personInnerHeader.blockedStatus.show()
                } else {
                    personInnerHeader.blockedStatus.hide()
                }
                // Blank or missing photos use the placeholder without loading an image.
                if (person.personPhoto.isNullOrBlank()) {
                    personInnerHeader.photoImage.setImageResource(R.drawable.no_photo_man)
                } else {
                    personInnerHeader.photoImage.loadImage(
                        person.personPhoto,
                        R.drawable.no_photo_man
                    )
                }
                personInnerHeader.photoImage.setOnClickListener {
                    goTelephone(requireActivity(), person.telephone)
                }

            }

            // send email button
            if (person?.email != null) {
                sendEmailButton.show()
                sendEmailButton.setOnClickListener {
                    goEmail(requireActivity(), person?.email)
                }
            }
            // phone call and sms buttons
            val mobil = person?.mobil
            // The mobile number is captured once, so both click listeners use the value from this
            // bind.
            if (mobil != null) {
                phoneCallButton.show()
                phoneCallButton.setOnClickListener {
                    goTelephone(requireActivity(), mobil)
                }
                sendSMSButton.show()
                sendSMSButton.setOnClickListener {
                    goSMS(requireActivity(), mobil)
                }
            }
        }
    }

    fun handleUpdateResult(result: DatePickerSelectedResult) {
        applyDateResult(result)
        // Silent reload after a date change.
        getViewModel().loadData(silent = true)
    }

    open fun setListeners() {
        galriTixViewModel.workplace.observe(viewLifecycleOwner) { workplace ->
            with(getScreenBinding()) {
                // show the selected workplace, or all workplaces when none is selected
                galriTix.contentRoot.text = workplace?.name ?: getString(R.string.workplace_selector_all_workplaces)

                // only when changed
                if (getViewModel().workplaceDescriptor != workplace) {
                    getViewModel().workplaceDescriptor = workplace
                    getViewModel().loadData(true)
                }
            }
        }

        with(getScreenBinding()) {
            val listener = ClickHandler(this@BasePersonDetailFragment)
            galriTix.contentRoot.setOnClickListener(listener)
        }
    }
}
