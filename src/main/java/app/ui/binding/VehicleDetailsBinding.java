/*
 * Binds a vehicle header to typed fields: the company, licence plate and model texts, a photo, an
 * info layout, and four nested bindings for filters and navigation. bind looks each view up under
 * the AppBarLayout root, binds the included sub-layouts as it finds them, throws naming the first
 * id not found, and returns variant 1. The first constructor, variant 0, instead stores plain
 * ConstraintLayout, ViewPager2 and Button views in the same fields. As a result, the Object and
 * ViewGroup fields hold different kinds of values depending on the variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorsano.app.standalone.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VehicleDetailsBinding implements ViewBinding {
  // Selects which of the merged layouts this instance holds.
  public final int variant;
  public final ViewGroup rootLayout;
  /**
   * Holds a ConstraintLayout in variant 0 and a ToolItemBinding in variant 1; dateFilterLayout,
   * navigation and queryFilterLayout follow the same split, each with its own binding type.
   */
  public final Object availableScreenTypesLayout;
  public final Object dateFilterLayout;
  public final Object navigation;
  public final ViewGroup infoLayout;
  /**
   * Holds a Button in variant 0 and a CircleImageView in variant 1.
   */
  public final View photo;
  public final Object queryFilterLayout;
  public final TextView companyText;
  public final TextView licencePlateText;
  public final TextView modelText;

  public VehicleDetailsBinding(
      ConstraintLayout rootLayout,
      ConstraintLayout availableScreenTypesLayout,
      ConstraintLayout dateFilterLayout,
      ConstraintLayout navigation,
      ViewPager2 infoLayout,
      Button photo,
      ConstraintLayout queryFilterLayout,
      TextView companyText,
      TextView licencePlateText,
      TextView modelText
  ) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.availableScreenTypesLayout = availableScreenTypesLayout;
    this.dateFilterLayout = dateFilterLayout;
    this.navigation = navigation;
    this.infoLayout = infoLayout;
    this.photo = photo;
    this.queryFilterLayout = queryFilterLayout;
    this.companyText = companyText;
    this.licencePlateText = licencePlateText;
    this.modelText = modelText;
  }

  public static VehicleDetailsBinding bind(View rootView) {
    // id tracks the current lookup, so the message at the end names the first missing view; for
    // example, if dateFilterLayout is absent, control reaches the throw with id equal to
    // R.id.dateFilterLayout.
    int id = R.id.availableScreenTypesLayout;
    View availableScreenTypesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (availableScreenTypesLayout != null) {
      ToolItemBinding availableScreenTypesLayoutBinding = ToolItemBinding.bindSpinner(availableScreenTypesLayout);
      id = R.id.dateFilterLayout;
      View dateFilterLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLayout != null) {
        DateFilterBinding dateFilterLayoutBinding = DateFilterBinding.bind(dateFilterLayout);
        id = R.id.navigation;
        View navigation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (navigation != null) {
          NavigationButtonsBinding navigationBinding = NavigationButtonsBinding.bind(navigation);
          id = R.id.queryFilterLayout;
          View queryFilterLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (queryFilterLayout != null) {
            // bindSearchInput throws its own exceptions before the remaining ids here are checked:
            // a NullPointerException naming searchInput if the query filter lacks that child, or a
            // ClassCastException if the filter root is not a LinearLayout.
            SearchBarBinding queryFilterLayoutBinding = SearchBarBinding.bindSearchInput(queryFilterLayout);
            // The root is cast only after the nested bindings succeed, so a root that is not an
            // AppBarLayout throws ClassCastException at this point.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;
            id = R.id.vehicle_company;
            TextView vehicleCompany = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vehicleCompany != null) {
              id = R.id.vehicleHeaderLayout;
              // The header layout must exist, but it is not kept in the binding.
              if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.vehicle_info_layout;
                LinearLayout vehicleInfoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (vehicleInfoLayout != null) {
                  id = R.id.vehicle_licence_plate_number;
                  TextView vehicleLicencePlateNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                  if (vehicleLicencePlateNumber != null) {
                    id = R.id.vehicle_model;
                    TextView vehicleModel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (vehicleModel != null) {
                      id = R.id.vehicle_photo;
                      CircleImageView vehiclePhoto = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                      if (vehiclePhoto != null) {
                        // The arguments follow the variant 1 constructor's order, which differs
                        // from the field order: companyText comes before infoLayout, and the photo
                        // is last.
                        return new VehicleDetailsBinding(appBarLayout,
                            availableScreenTypesLayoutBinding, dateFilterLayoutBinding, navigationBinding, queryFilterLayoutBinding, vehicleCompany, vehicleInfoLayout, vehicleLicencePlateNumber, vehicleModel, vehiclePhoto);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Variant 0 roots are ConstraintLayouts; every other value, including 1 from bind, is cast to
    // AppBarLayout.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootLayout;
      default:
        return (AppBarLayout) rootLayout;
    }
  }

  /**
   * Sets variant 1, so getRoot takes the AppBarLayout branch.
   */
  public VehicleDetailsBinding(
      AppBarLayout rootLayout,
      ToolItemBinding availableScreenTypesLayout,
      DateFilterBinding dateFilterLayout,
      NavigationButtonsBinding navigation,
      SearchBarBinding queryFilterLayout,
      TextView companyText,
      LinearLayout infoLayout,
      TextView licencePlateText,
      TextView modelText,
      CircleImageView photo
  ) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.availableScreenTypesLayout = availableScreenTypesLayout;
    this.dateFilterLayout = dateFilterLayout;
    this.navigation = navigation;
    this.queryFilterLayout = queryFilterLayout;
    this.companyText = companyText;
    this.infoLayout = infoLayout;
    this.licencePlateText = licencePlateText;
    this.modelText = modelText;
    this.photo = photo;
  }
}
