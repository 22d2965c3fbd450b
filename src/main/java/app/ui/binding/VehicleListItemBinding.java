/*
 * Binds one list row: a LinearLayout root with seventeen child views covering text, icons, two
 * CircleImageViews and several nested LinearLayouts. The variant-1 constructor, which inflate
 * uses, puts TextViews and CircleImageViews in the vehicle slots. The variant-0 constructor puts a
 * Guideline, a ConstraintLayout and ImageViews in some of those same slots. That is why
 * vehicleLatestArrivalLayout, vehicleLicencePlate, vehicleModel and vehiclePhoto are typed as View
 * and must be cast according to variant. inflate stops at the first child id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VehicleListItemBinding implements ViewBinding {
  // Tells which of the merged layouts this binding holds
  public final int variant;

  public final LinearLayout rootView;

  public final TextView addressText;

  public final TextView addressValue;

  public final LinearLayout driverLayout;

  public final TextView driverName;

  public final CircleImageView driverPhoto;

  public final LinearLayout latestTripLayout;

  public final ImageView locationIcon;

  public final LinearLayout vehicleAddInfoLayout;

  public final TextView vehicleCompany;

  public final TextView vehicleDistance;

  public final LinearLayout vehicleInfoLayout;

  public final TextView vehicleLatestArrivalLabel;

  /**
   * A LinearLayout in variant 1 and an ImageView in variant 0.
   */
  public final View vehicleLatestArrivalLayout;

  /**
   * A TextView in variant 1 and an ImageView in variant 0.
   */
  public final View vehicleLicencePlate;

  /**
   * A TextView in variant 1 and a Guideline in variant 0, which has no text to set.
   */
  public final View vehicleModel;

  /**
   * A CircleImageView in variant 1 and a ConstraintLayout in variant 0.
   */
  public final View vehiclePhoto;

  public final ImageView vehicleStateIcon;

  /**
   * Variant 1 constructor, the one inflate calls; its parameters follow the field declaration
   * order, so the two lists can be checked against each other line by line.
   */
  public VehicleListItemBinding(LinearLayout rootView,
      TextView addressText, TextView addressValue,
      LinearLayout driverLayout, TextView driverName,
      CircleImageView driverPhoto, LinearLayout latestTripLayout,
      ImageView locationIcon, LinearLayout vehicleAddInfoLayout,
      TextView vehicleCompany, TextView vehicleDistance,
      LinearLayout vehicleInfoLayout, TextView vehicleLatestArrivalLabel,
      LinearLayout vehicleLatestArrivalLayout, TextView vehicleLicencePlate,
      TextView vehicleModel, CircleImageView vehiclePhoto,
      ImageView vehicleStateIcon) {
    // getRoot ignores variant; it only tells callers how to cast the View-typed fields.
    this.variant = 1;
    this.rootView = rootView;
    this.addressText = addressText;
    this.addressValue = addressValue;
    this.driverLayout = driverLayout;
    this.driverName = driverName;
    this.driverPhoto = driverPhoto;
    this.latestTripLayout = latestTripLayout;
    this.locationIcon = locationIcon;
    this.vehicleAddInfoLayout = vehicleAddInfoLayout;
    this.vehicleCompany = vehicleCompany;
    this.vehicleDistance = vehicleDistance;
    this.vehicleInfoLayout = vehicleInfoLayout;
    this.vehicleLatestArrivalLabel = vehicleLatestArrivalLabel;
    this.vehicleLatestArrivalLayout = vehicleLatestArrivalLayout;
    this.vehicleLicencePlate = vehicleLicencePlate;
    this.vehicleModel = vehicleModel;
    this.vehiclePhoto = vehiclePhoto;
    this.vehicleStateIcon = vehicleStateIcon;
  }

  /**
   * Variant 0 uses a different parameter order with runs of same-typed parameters, such as the
   * four TextViews addressValue, driverName, vehicleCompany and vehicleDistance. Swapping two of
   * them still compiles but binds the wrong views.
   */
  public VehicleListItemBinding(LinearLayout rootView, LinearLayout driverLayout,
      ImageView locationIcon, ImageView vehicleStateIcon, ImageView vehicleLatestArrivalLayout,
      TextView addressText, LinearLayout latestTripLayout, CircleImageView driverPhoto,
      TextView addressValue, TextView driverName, TextView vehicleCompany,
      TextView vehicleDistance, Guideline vehicleModel, TextView vehicleLatestArrivalLabel,
      LinearLayout vehicleAddInfoLayout, ConstraintLayout vehiclePhoto,
      ImageView vehicleLicencePlate, LinearLayout vehicleInfoLayout) {
    this.variant = 0;
    this.rootView = rootView;
    this.driverLayout = driverLayout;
    this.locationIcon = locationIcon;
    this.vehicleStateIcon = vehicleStateIcon;
    this.vehicleLatestArrivalLayout = vehicleLatestArrivalLayout;
    this.addressText = addressText;
    this.latestTripLayout = latestTripLayout;
    this.driverPhoto = driverPhoto;
    this.addressValue = addressValue;
    this.driverName = driverName;
    this.vehicleCompany = vehicleCompany;
    this.vehicleDistance = vehicleDistance;
    this.vehicleModel = vehicleModel;
    this.vehicleLatestArrivalLabel = vehicleLatestArrivalLabel;
    this.vehicleAddInfoLayout = vehicleAddInfoLayout;
    this.vehiclePhoto = vehiclePhoto;
    this.vehicleLicencePlate = vehicleLicencePlate;
    this.vehicleInfoLayout = vehicleInfoLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.vehicle_list_item with attachToRoot false. The parent only supplies layout
   * parameters, and the row comes back unattached so the RecyclerView can add it itself.
   */
  public static VehicleListItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
    View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
    int id;
    // Each step stores the id and then tests the lookup, so breaking out of this labeled block
    // skips the return with id naming the failed view. If driver_photo is absent, the first four
    // lookups succeed, id holds R.id.driver_photo, the remaining twelve are skipped, and that name
    // goes into the exception. When several are absent, only the first one in this order is
    // reported.
    missingId: {
      id = R.id.addressText;
      TextView addressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.addressValue;
      TextView addressValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      LinearLayout driverLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_photo;
      CircleImageView driverPhoto = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (driverPhoto == null) {
        break missingId;
      }

      id = R.id.latestTripLayout;
      LinearLayout latestTripLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (latestTripLayout == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_add_info_layout;
      LinearLayout vehicleAddInfoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleAddInfoLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_company;
      TextView vehicleCompany = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleCompany == null) {
        break missingId;
      }

      id = R.id.vehicle_distance;
      TextView vehicleDistance = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleDistance == null) {
        break missingId;
      }

      id = R.id.vehicleInfoLayout;
      LinearLayout vehicleInfoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleInfoLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_latest_arrival_label;
      TextView vehicleLatestArrivalLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleLatestArrivalLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_latest_arrival_layout;
      LinearLayout vehicleLatestArrivalLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleLatestArrivalLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_licence_plate;
      TextView vehicleLicencePlate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleLicencePlate == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      TextView vehicleModel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleModel == null) {
        break missingId;
      }

      id = R.id.vehicle_photo;
      CircleImageView vehiclePhoto = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehiclePhoto == null) {
        break missingId;
      }

      id = R.id.vehicleStateIcon;
      ImageView vehicleStateIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (vehicleStateIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a ClassCastException occurs if the layout root is
      // another type. The arguments follow the variant-1 constructor order exactly.
      return new VehicleListItemBinding((LinearLayout) root, addressText, addressValue,
          driverLayout, driverName, driverPhoto, latestTripLayout, locationIcon,
          vehicleAddInfoLayout, vehicleCompany, vehicleDistance, vehicleInfoLayout,
          vehicleLatestArrivalLabel, vehicleLatestArrivalLayout, vehicleLicencePlate, vehicleModel,
          vehiclePhoto, vehicleStateIcon);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
