/*
 * Lets the changelog screen reuse VehicleDetailsBinding. inflateChangelogBinding inflates
 * fragment_changelog and stores its views in the binding, and the extension properties read them
 * back under changelog names, casting each field to the view type the changelog needs.
 */
package app.changelog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.VehicleDetailsBinding
import com.lorsano.app.standalone.R

/** The changelog host's views in VehicleDetailsBinding's first variant. */
val VehicleDetailsBinding.arrowNextButtonLayout get() = availableScreenTypesLayout as ConstraintLayout
val VehicleDetailsBinding.arrowPrevButtonLayout get() = dateFilterLayout as ConstraintLayout
val VehicleDetailsBinding.changelogsViewPager get() = infoLayout as ViewPager2
val VehicleDetailsBinding.closeButton get() = photo as Button
val VehicleDetailsBinding.nextPrevButtonsLayout get() = queryFilterLayout as ConstraintLayout
val VehicleDetailsBinding.nextVersionName get() = companyText
val VehicleDetailsBinding.prevVersionName get() = licencePlateText

fun inflateChangelogBinding(inflater: LayoutInflater, container: ViewGroup?): VehicleDetailsBinding {
    // The layout's root must be a ConstraintLayout. attachToRoot is false, so container only
    // supplies layout params and the caller adds the view itself.
    val root = inflater.inflate(R.layout.fragment_changelog, container, false) as ConstraintLayout
    // Argument order decides which field holds which view. The extension casts above throw
    // ClassCastException if a field holds a different view type.
    return VehicleDetailsBinding(
        root,
        root.findViewById(R.id.arrowNextButtonLayout),
        root.findViewById(R.id.arrowPrevButtonLayout),
        root.findViewById(R.id.changelogButtonsLayout),
        root.findViewById(R.id.changelogsViewPager),
        root.findViewById(R.id.closeButton),
        root.findViewById(R.id.nextPrevButtonsLayout),
        root.findViewById<TextView>(R.id.nextVersionName),
        root.findViewById<TextView>(R.id.prevVersionName),
        root.findViewById<TextView>(R.id.changelogTitle)
    )
}
