package app.ui.common

import documents.list.ClickDispatcher
import adapters.ScreenTypeSpinnerAdapter
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import com.jaredrummler.materialspinner.MaterialSpinner
import app.ui.binding.DateFilterBinding
import app.ui.binding.SearchFilterBinding
import app.datepicker.result.DatePickerSelectedResult
import app.navigation.args2.ClickHandler
import app.model3.CountedLabel
import profile.ProfileHeader

abstract class ProfileDetailFragment<T : BaseProfileDetailViewModel> : BaseDateSelectFragment<T>() {
    abstract val profileToolbarBinding: SearchFilterBinding
    abstract val viewModel: T
    abstract val screenType: ProfileDetailScreenType

    /**
     * The chosen date range is applied before reloading, so loadData sees the new range.
     */
    open fun onResultReceived(result: DatePickerSelectedResult) {
        applyDateResult(result)
        viewModel.loadData()
    }

    /**
     * Final so every profile screen keeps its date filter inside the profile toolbar.
     */
    final override fun getBinding(): DateFilterBinding {
        return profileToolbarBinding.dateFilterTopLayout
    }

    /**
     * A null list leaves the spinner hidden and untouched.
     */
    fun populateScreenTypeSpinner(list: List<CountedLabel>?) {
        var list1: MutableList<String>? = null
        val logoutBookmark = ProfileHeader.AvailableBookmark(ProfileDetailScreenType.LOGOUT.value, getString(R.string.profile_menu_logout), null)
        val list2: MutableList<CountedLabel>? = if (list != null) list.toMutableList() else null
        // A placeholder goes first and logout last, so with 3 screens the spinner shows 5 entries.
        list2?.add(0, ProfileHeader.AvailableBookmark(0))
        list2?.add(logoutBookmark)
        if (list2 != null) {
            // Labels and items stay in the same order, so a spinner position indexes both lists.
            list1 = list2.map { it.getLabel() }.toMutableList()
        }

        if (list1 != null) {
            val screenTypesLayout = profileToolbarBinding.availableScreenTypesLayout
            screenTypesLayout.show()
            val type = screenType
            // Works only because toMutableList returns an ArrayList.
            val items = list2 as ArrayList<CountedLabel>
            // Falls back to the first entry when the current screen is not in the list.
            val i = items.indexOfFirst { it.getTitle() == type.value }.coerceAtLeast(0)
            (profileToolbarBinding.screenTypesSpinnerLayout.spinner as MaterialSpinner).setOnClickListener(SpinnerClickListener(0))
            (profileToolbarBinding.screenTypesSpinnerLayout.spinner as MaterialSpinner).setAdapter(ScreenTypeSpinnerAdapter(context, list1, items, i))
            (profileToolbarBinding.screenTypesSpinnerLayout.spinner as MaterialSpinner).setTopLabel(items[i].getLabel())
            (profileToolbarBinding.screenTypesSpinnerLayout.spinner as MaterialSpinner).setOnItemSelectedListener(ProfileScreenSelectListener(i, this, items))
        }
    }

    /**
     * A null header leaves the toolbar as it was.
     */
    fun bindHeader(header: ProfileHeader?) {
        if (header != null) {
            val person = header.person
            profileToolbarBinding.personInnerHeader.nameValue.text = person.fullName
            val roles: String = person.roles
            // Blank roles hide the position line rather than showing an empty row.
            if (!roles.isBlank()) {
                profileToolbarBinding.personInnerHeader.positionValue.show()
                profileToolbarBinding.personInnerHeader.positionValue.text = roles
            } else {
                profileToolbarBinding.personInnerHeader.positionValue.hide()
            }
            profileToolbarBinding.personInnerHeader.companyValue.text = person.company ?: ""

            // The photo opens on click only when one exists; with none, the placeholder image is
            // shown and no listener is set.
            if (person.personPhoto.isNullOrBlank()) {
                profileToolbarBinding.personInnerHeader.photoImage.setImageResource(R.drawable.no_photo_man)
            } else {
                profileToolbarBinding.personInnerHeader.photoImage.loadImage(person.personPhoto, R.drawable.no_photo_man)
                profileToolbarBinding.personInnerHeader.photoImage.setOnClickListener(ClickDispatcher(26, this, header))
            }

            // Changing the photo is offered whether or not a photo exists.
            profileToolbarBinding.personInnerHeader.changePhotoImage.show()
            profileToolbarBinding.personInnerHeader.changePhotoImage.setOnClickListener(ClickHandler(10, this))
        }
    }
}
