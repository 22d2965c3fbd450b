/*
 * Shows release notes as one pager page per version, opening on the newest. onCreateView builds a
 * fixed list of ChangelogEntry values with localized titles, descriptions and optional preview
 * drawables. It hands that list to ChangelogPagerAdapter, which creates one ChangelogEntryFragment
 * per entry, then wires the previous and next arrows to move the pager by one page. The fragment's
 * changelogs field and the adapter's list hold the same entries, so a pager position indexes both.
 * onCreate must run before onCreateView, since viewModel is filled there.
 */
package app.changelog

import app.meal.options.ClickHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.secure.storage.GartaTixStore
import app.ui.binding.VehicleDetailsBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import releases.ChangelogEntry
import releases.ChangelogItem

class ChangelogFragment : Fragment() {

    lateinit var viewModel: GartaTixStore
    /**
     * Assigned in onCreateView and used by every click handler and the page callback set up there.
     */
    private lateinit var binding: VehicleDetailsBinding

    /**
     * Empty until onCreateView runs; afterwards it is the same list given to the pager adapter, so
     * a pager position indexes both.
     */
    var changelogs: List<ChangelogEntry> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Filled from the application graph; as a lateinit property it throws if read before
        // onCreate has run.
        viewModel = LorsaNoApplication.graph.apiConfigProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateChangelogBinding(layoutInflater, container)

        val changelogPagerAdapter = ChangelogPagerAdapter(this)

        // Entries are listed oldest first, so position 0 is the earliest version and the last
        // position is the newest, which opens first. Each getString and getDrawable call needs an
        // attached context, so the list is built here rather than at construction. Appending a new
        // entry at the end keeps it the opening page.
        changelogs = listOf(
            ChangelogEntry(
                version = "2023.27.0",
                items = listOf(
                    ChangelogItem(
                        title = getString(R.string.changelog_item_bottom_navigation_redesign_title),
                        previewImage = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.changelog_new_navigation_preview
                        )
                    ),
                    ChangelogItem(
                        title = getString(R.string.changelog_item_bottom_navigation_replacement_title),
                        description = getString(R.string.changelog_item_bottom_navigation_replacement_content)
                    )
                )
            ),
            ChangelogEntry(
                version = "2023.28.0",
                items = listOf(
                    ChangelogItem(
                        title = getString(R.string.changelog_item_workplace_overview_customization_title),
                        description = getString(R.string.changelog_item_workplace_overview_customization_content),
                        previewImage = ContextCompat
                            .getDrawable(requireContext(), R.drawable.changelog_workplace_sections_order)
                    )
                )
            ),
            ChangelogEntry(
                version = "2023.29.0",
                items = listOf(
                    ChangelogItem(
                        title = getString(R.string.changelog_item_documents_screen_title),
                        description = getString(R.string.changelog_item_documents_screen_content),
                        previewImage = ContextCompat
                            .getDrawable(requireContext(), R.drawable.changelog_item_documents_menu_item)
                    ),
                    ChangelogItem(
                        title = getString(R.string.changelog_item_document_share_link_title),
                        description = getString(R.string.changelog_item_document_share_link_content),
                        previewImage = ContextCompat
                            .getDrawable(requireContext(), R.drawable.changelog_item_documents_share_link)
                    ),
                    ChangelogItem(
                        title = getString(R.string.changelog_item_documents_filters_title),
                        description = getString(R.string.changelog_item_documents_filters_content),
                    )
                )
            ),
            ChangelogEntry(
                version = "2023.30.0",
                items = listOf(
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2023_30_datepicker_title),
                        description = getString(R.string.changelog_item_2023_30_datepicker_content),
                    ),
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2023_30_records_title),
                        description = getString(R.string.changelog_item_2023_30_records_content),
                    ),
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2023_30_bugs_title),
                        description = getString(R.string.changelog_item_2023_30_bugs_content)
                    ),
                )
            ),
            ChangelogEntry(
                version = "2024.31.0",
                items = listOf(
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2023_31_energy_title),
                        description = getString(R.string.changelog_item_2023_31_energy_content)
                    )
                )
            ),
            ChangelogEntry(
                version = "2024.32.0",
                items = listOf(
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2024_32_vehicle_assignment_title),
                        description = getString(R.string.changelog_item_2024_32_vehicle_assignment_content),
                        previewImage = ContextCompat
                            .getDrawable(requireContext(), R.drawable.changelog_item_vehicle_assignment)
                    )
                )
            ),
            ChangelogEntry(
                version = "2024.33.0",
                items = listOf(
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2024_33_deliveries_title),
                        description = getString(R.string.changelog_item_2024_33_deliveries_content),
                        previewImage = ContextCompat
                            .getDrawable(requireContext(), R.drawable.changelog_item_deliveries)
                    ),
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2024_33_evacuation_title),
                        description = getString(R.string.changelog_item_2024_33_evacuation_content),
                        previewImage = ContextCompat
                            .getDrawable(requireContext(), R.drawable.changelog_item_evacuation)
                    )
                )
            ),
            ChangelogEntry(
                version = "2024.34.0",
                items = listOf(
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2024_34_records_and_duties_title),
                        description = getString(R.string.changelog_item_2024_34_records_and_duties_content),
                        previewImage = ContextCompat
                            .getDrawable(requireContext(), R.drawable.changelog_item_2025_34)
                    ),
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2024_34_person_overview_title),
                        description = getString(R.string.changelog_item_2024_34_person_overview_content),
                    ),
                    ChangelogItem(
                        title = getString(R.string.changelog_item_2024_34_workplace_detection_title),
                        description = getString(R.string.changelog_item_2024_34_workplace_detection_content),
                    )
                )
            )
        )

        // Set before the adapter is attached, because getItemCount reads this list and
        // setCurrentItem below needs the page count.
        changelogPagerAdapter.changelogs = changelogs

        binding.changelogsViewPager.apply {
            adapter = changelogPagerAdapter
            // Opens on the newest entry without animation; with the eight entries above this is
            // position 7.
            setCurrentItem(changelogs.size - 1, false)
        }

        // With a single entry there is nothing to page to, so the arrows are hidden. Otherwise the
        // previous-version label starts at the entry just before the newest, index size - 2, which
        // is index 6 for eight entries. The list must not be empty, since zero entries reach the
        // else branch and read index -2.
        if (changelogs.size == 1) {
            binding.nextPrevButtonsLayout.hide()
        } else {
            binding.prevVersionName.text = getString(
                R.string.version_number_text,
                changelogs[changelogs.size - 2].version
            )
        }

        // The labels set above cover the opening page; later page changes go to this listener,
        // which receives the binding and this fragment.
        binding.changelogsViewPager.registerOnPageChangeCallback(
            ChangelogPageChangeListener(
                binding = binding,
                fragment = this
            )
        )

        // Moves one page back; on the first page the target -1 is clamped by ViewPager2 to 0, so
        // the pager stays put.
        binding.arrowPrevButtonLayout.setOnClickListener {
            val currentItem = binding.changelogsViewPager.currentItem

            binding.changelogsViewPager.currentItem = currentItem - 1
        }

        // Moves one page forward; on the last page the target past the end is clamped to the last
        // index.
        binding.arrowNextButtonLayout.setOnClickListener {
            val currentItem = binding.changelogsViewPager.currentItem

            binding.changelogsViewPager.currentItem = currentItem + 1
        }

        binding.closeButton.setOnClickListener(ClickHandler(16, this))

        return binding.root
    }

    /**
     * Built with the host fragment, so FragmentStateAdapter manages page fragments through that
     * fragment's child fragment manager and lifecycle.
     */
    class ChangelogPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        var changelogs: List<ChangelogEntry> = emptyList()

        /**
         * The page count follows the list, so an empty list shows no pages.
         */
        override fun getItemCount(): Int = changelogs.size

        override fun createFragment(position: Int): Fragment {
            // Each page gets its own ChangelogEntryFragment built from the entry at that position.
            return ChangelogEntryFragment.newInstance(
                changelogEntry = changelogs[position]
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
