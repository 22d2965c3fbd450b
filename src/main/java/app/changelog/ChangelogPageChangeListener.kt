/*
 * Keeps the changelog pager's previous and next arrow buttons in step with the selected page. Each
 * time a page is selected, it hides the arrow that would point past either end. It labels each
 * visible arrow with the version of the neighbouring changelog entry, read from the fragment's
 * changelogs list and indexed from the pager's current item.
 */
package app.changelog

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.VehicleDetailsBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class ChangelogPageChangeListener(
    private val binding: VehicleDetailsBinding,
    private val fragment: ChangelogFragment
) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            binding.arrowPrevButtonLayout.hide()
            // With a single changelog there is no following entry, so the next arrow is left as it
            // is.
            if (fragment.changelogs.size > 1) {
                binding.nextVersionName.text = fragment.getString(
                    R.string.version_number_text,
                    fragment.changelogs[binding.changelogsViewPager.currentItem + 1].version,
                )
                binding.arrowNextButtonLayout.show()
            }
        } else if (position + 1 == binding.changelogsViewPager.adapter?.itemCount) {
            binding.arrowNextButtonLayout.hide()
            binding.prevVersionName.text = fragment.getString(
                R.string.version_number_text,
                fragment.changelogs[binding.changelogsViewPager.currentItem - 1].version,
            )
            binding.arrowPrevButtonLayout.show()
        } else {
            // Middle pages have entries on both sides, so both labels are set and both arrows are
            // shown.
            binding.nextVersionName.text = fragment.getString(
                R.string.version_number_text,
                fragment.changelogs[binding.changelogsViewPager.currentItem + 1].version,
            )
            binding.prevVersionName.text = fragment.getString(
                R.string.version_number_text,
                fragment.changelogs[binding.changelogsViewPager.currentItem - 1].version,
            )
            binding.arrowPrevButtonLayout.show()
            binding.arrowNextButtonLayout.show()
        }
    }
}
