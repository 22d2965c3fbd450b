/*
 * Gathers the views of one screen into final fields so callers reach them without lookups. The
 * single constructor stores each argument in its field in order, with no casts or null checks, and
 * getRoot hands back the CoordinatorLayout at the top. Alongside plain widgets it keeps five
 * fields of binding types, through which the views of nested layouts are reached. Nothing is
 * reassigned after construction, so each field points at the view it was given for the binding's
 * whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class MainScreenBinding implements ViewBinding {
    /**
     * Top-level view of the screen and the only value getRoot returns.
     */
    public final CoordinatorLayout root;
    public final TextView titleTextA;
    public final TextView titleTextB;
    public final TextView titleTextC;
    public final ConstraintLayout sectionLayoutA;
    public final ConstraintLayout sectionLayoutB;
    public final ConstraintLayout sectionLayoutC;
    public final ConstraintLayout sectionLayoutD;
    public final Button primaryButton;
    public final ConstraintLayout sectionLayoutE;
    public final ConstraintLayout sectionLayoutF;
    public final TextView sectionLabel;
    public final ImageView sectionIcon;
    /**
     * Video surface view from ExoPlayer; this class only stores it, so attaching, driving and
     * releasing a player falls to the code using the binding.
     */
    public final PlayerView videoPlayer;
    public final ConstraintLayout videoLayout;
    public final LinearLayout footerLayout;
    public final Button secondaryButton;
    public final ConstraintLayout contentLayoutA;
    public final LinearLayout listLayoutA;
    public final LinearLayout listLayoutB;
    public final ConstraintLayout contentLayoutB;
    public final TextView contentTitle;
    public final Button actionButton;
    public final ConstraintLayout contentLayoutC;
    /**
     * The binding sets no adapter or layout manager on this list, so the code using it must supply
     * both before any rows appear.
     */
    public final RecyclerView itemList;
    /**
     * Kept as a whole binding object; its own views are read through it, not through fields of
     * this class.
     */
    public final EventItemBinding listItemBinding;
    public final TextView detailTitle;
    /**
     * detailSpinner and detailTypeSpinner arrive as spinner and spinner2, so swapping those two
     * arguments would compile and silently exchange the fields.
     */
    public final Spinner detailSpinner;
    public final ConstraintLayout detailLayoutA;
    public final ConstraintLayout detailLayoutB;
    public final ConstraintLayout detailLayoutC;
    public final Spinner detailTypeSpinner;
    public final ConstraintLayout detailLayoutD;
    /**
     * Typed as plain View, so only generic View methods apply without a cast.
     */
    public final View detailDivider;
    public final ConstraintLayout detailLayoutE;
    public final ConstraintLayout detailLayoutF;
    public final TextView detailLabel;
    /**
     * Guidelines take no space on screen and only anchor constraints; holding them lets code read
     * or move their positions at run time.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineCenter;
    public final Guideline guidelineEnd;
    /**
     * ToolbarBinding stores different widget types in the same fields depending on its variant, so
     * check that variant before casting any of them.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView summaryTitle;
    public final TextView summaryValue;
    public final TextView summaryLabel;
    public final Button summaryButton;
    public final NestedScrollView scrollContainer;
    public final TextView scrollTitle;
    public final TextView scrollValue;
    /**
     * Three more nested bindings whose field names differ from their type names; go by the type
     * when tracing which layout each one wraps.
     */
    public final ScreenLayoutBinding alertBinding;
    public final DisabledOverlayBinding panelBinding;
    public final WeatherItemBinding sheetBinding;
    public final TextView bottomTitle;
    public final TextView bottomValue;
    public final TextView bottomNote;
    public final View bottomDivider;
    public final ConstraintLayout bottomLayout;
    public final TextView bottomLabel;
    public final ImageView bottomIcon;
    public final Button bottomPrimaryButton;
    public final Button bottomSecondaryButton;
    public final ConstraintLayout bottomLayoutA;
    public final ConstraintLayout bottomLayoutB;

    /**
     * Arguments are positional and many share a type, nineteen ConstraintLayouts and sixteen
     * TextViews among them, so the compiler cannot catch a swap: passing textView2 in the place of
     * textView would leave titleTextA holding the view meant for titleTextB.
     */
    public MainScreenBinding(CoordinatorLayout coordinatorLayout, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, Button button, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, TextView textView4, ImageView imageView, PlayerView playerView, ConstraintLayout constraintLayout7, LinearLayout linearLayout, Button button2, ConstraintLayout constraintLayout8, LinearLayout linearLayout2, LinearLayout linearLayout3, ConstraintLayout constraintLayout9, TextView textView5, Button button3, ConstraintLayout constraintLayout10, RecyclerView recyclerView, EventItemBinding eventItemBinding, TextView textView6, Spinner spinner, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13, Spinner spinner2, ConstraintLayout constraintLayout14, View view, ConstraintLayout constraintLayout15, ConstraintLayout constraintLayout16, TextView textView7, Guideline guideline, Guideline guideline2, Guideline guideline3, ToolbarBinding toolbarBinding, TextView textView8, TextView textView9, TextView textView10, Button button4, NestedScrollView nestedScrollView, TextView textView11, TextView textView12, ScreenLayoutBinding screenLayoutBinding, DisabledOverlayBinding disabledOverlayBinding, WeatherItemBinding weatherItemBinding, TextView textView13, TextView textView14, TextView textView15, View view2, ConstraintLayout constraintLayout17, TextView textView16, ImageView imageView2, Button button5, Button button6, ConstraintLayout constraintLayout18, ConstraintLayout constraintLayout19) {
        // Nothing is checked here; a null argument stays null in its field and fails only when
        // that field is first used.
        this.root = coordinatorLayout;
        this.titleTextA = textView;
        this.titleTextB = textView2;
        this.titleTextC = textView3;
        this.sectionLayoutA = constraintLayout;
        this.sectionLayoutB = constraintLayout2;
        this.sectionLayoutC = constraintLayout3;
        this.sectionLayoutD = constraintLayout4;
        this.primaryButton = button;
        this.sectionLayoutE = constraintLayout5;
        this.sectionLayoutF = constraintLayout6;
        this.sectionLabel = textView4;
        this.sectionIcon = imageView;
        this.videoPlayer = playerView;
        this.videoLayout = constraintLayout7;
        this.footerLayout = linearLayout;
        this.secondaryButton = button2;
        this.contentLayoutA = constraintLayout8;
        this.listLayoutA = linearLayout2;
        this.listLayoutB = linearLayout3;
        this.contentLayoutB = constraintLayout9;
        this.contentTitle = textView5;
        this.actionButton = button3;
        this.contentLayoutC = constraintLayout10;
        this.itemList = recyclerView;
        this.listItemBinding = eventItemBinding;
        this.detailTitle = textView6;
        this.detailSpinner = spinner;
        this.detailLayoutA = constraintLayout11;
        this.detailLayoutB = constraintLayout12;
        this.detailLayoutC = constraintLayout13;
        this.detailTypeSpinner = spinner2;
        this.detailLayoutD = constraintLayout14;
        this.detailDivider = view;
        this.detailLayoutE = constraintLayout15;
        this.detailLayoutF = constraintLayout16;
        this.detailLabel = textView7;
        this.guidelineStart = guideline;
        this.guidelineCenter = guideline2;
        this.guidelineEnd = guideline3;
        this.toolbarBinding = toolbarBinding;
        this.summaryTitle = textView8;
        this.summaryValue = textView9;
        this.summaryLabel = textView10;
        this.summaryButton = button4;
        this.scrollContainer = nestedScrollView;
        this.scrollTitle = textView11;
        this.scrollValue = textView12;
        this.alertBinding = screenLayoutBinding;
        this.panelBinding = disabledOverlayBinding;
        this.sheetBinding = weatherItemBinding;
        this.bottomTitle = textView13;
        this.bottomValue = textView14;
        this.bottomNote = textView15;
        this.bottomDivider = view2;
        this.bottomLayout = constraintLayout17;
        this.bottomLabel = textView16;
        this.bottomIcon = imageView2;
        this.bottomPrimaryButton = button5;
        this.bottomSecondaryButton = button6;
        this.bottomLayoutA = constraintLayout18;
        this.bottomLayoutB = constraintLayout19;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
