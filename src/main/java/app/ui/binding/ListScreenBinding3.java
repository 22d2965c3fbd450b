/*
 * Gathers the child views of three different layouts into one ViewBinding, and the constructor
 * used fixes variant and with it the real widget type behind each field. Variants 0 and 2 use a
 * LinearLayout root and variant 1 uses a CoordinatorLayout, and getRoot and getLinearLayout cast
 * rootView to match. Only contentTitle is a TextView in every variant; the other fields are
 * declared as View or Object and need a cast chosen by variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListScreenBinding3 implements ViewBinding {
  /**
   * 2 for the row made of TextViews, 0 for the row with image icons and a FrameLayout, and 1 for
   * the screen with a list, a refresh layout and floating buttons.
   */
  public final int variant;
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View contentIcon;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final View contentFrame;

  /**
   * Object because variant 1 passes a SearchFilterBinding here, while variants 0 and 2 pass an
   * ImageView or a TextView.
   */
  @NonNull
  public final Object checkbox;

  @NonNull
  public final View dateContainer;

  @NonNull
  public final View pdfContainer;

  @NonNull
  public final View pdfIcon;

  @NonNull
  public final View pdfLabel;

  @NonNull
  public final View pdfText;

  public ListScreenBinding3(@NonNull LinearLayout rootView, @NonNull TextView contentTitle,
      @NonNull TextView pdfLabel, @NonNull LinearLayout dateContainer,
      @NonNull TextView pdfText, @NonNull TextView pdfContainer, @NonNull TextView contentIcon,
      @NonNull TextView checkbox, @NonNull TextView pdfIcon, @NonNull TextView contentFrame) {
    this.variant = 2;
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.pdfLabel = pdfLabel;
    this.dateContainer = dateContainer;
    this.pdfText = pdfText;
    this.pdfContainer = pdfContainer;
    this.contentIcon = contentIcon;
    this.checkbox = checkbox;
    this.pdfIcon = pdfIcon;
    this.contentFrame = contentFrame;
  }

  public ListScreenBinding3(@NonNull LinearLayout rootView, @NonNull ImageView contentIcon,
      @NonNull TextView contentTitle, @NonNull FrameLayout contentFrame,
      @NonNull ImageView checkbox, @NonNull LinearLayout dateContainer,
      @NonNull LinearLayout pdfContainer, @NonNull ImageView pdfIcon, @NonNull TextView pdfLabel,
      @NonNull TextView pdfText) {
    this.variant = 0;
    this.rootView = rootView;
    this.contentIcon = contentIcon;
    this.contentTitle = contentTitle;
    this.contentFrame = contentFrame;
    this.checkbox = checkbox;
    this.dateContainer = dateContainer;
    this.pdfContainer = pdfContainer;
    this.pdfIcon = pdfIcon;
    this.pdfLabel = pdfLabel;
    this.pdfText = pdfText;
  }

  /**
   * Puts list-screen views under the row field names: pdfLabel holds the RecyclerView, pdfText the
   * SwipeRefreshLayout and checkbox the nested SearchFilterBinding.
   */
  public ListScreenBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton dateContainer, @NonNull Button pdfContainer,
      @NonNull Button contentIcon, @NonNull SearchFilterBinding checkbox,
      @NonNull ConstraintLayout pdfIcon, @NonNull RecyclerView pdfLabel,
      @NonNull TextView contentTitle, @NonNull SwipeRefreshLayout pdfText,
      @NonNull FloatingActionButton contentFrame) {
    this.variant = 1;
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.pdfContainer = pdfContainer;
    this.contentIcon = contentIcon;
    this.checkbox = checkbox;
    this.pdfIcon = pdfIcon;
    this.pdfLabel = pdfLabel;
    this.contentTitle = contentTitle;
    this.pdfText = pdfText;
    this.contentFrame = contentFrame;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Variant 2 has no case of its own and reaches getLinearLayout through default, which matches
    // its LinearLayout root.
    switch (variant) {
      case 0:
      default:
        return getLinearLayout();
      case 1:
        return (CoordinatorLayout) rootView;
    }
  }

  /**
   * Valid only for variants 0 and 2; on variant 1 the CoordinatorLayout root makes this cast throw
   * ClassCastException.
   */
  @NonNull
  public LinearLayout getLinearLayout() {
    switch (variant) {
      case 0:
      default:
        return (LinearLayout) rootView;
    }
  }
}
