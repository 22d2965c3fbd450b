/*
 * Keeps the views of a statistics screen rooted in a CoordinatorLayout. These include a
 * SwipeRefreshLayout, two RecyclerViews, bar and line charts from the base chart classes, several
 * MaterialProgressBars with their labels, and nested bindings for a total-data wrapper and a
 * filter panel. It only stores what its constructor receives, with no lookups or null checks.
 * getRoot returns the CoordinatorLayout, which is the view to attach or set as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsano.app.ui.base.BaseBarChart;
import com.lorsano.app.ui.base.BaseLineChart;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressChartsBinding implements ViewBinding {
    public final CoordinatorLayout activity;
    public final LinearLayout contentLayout;
    public final MaterialProgressBar horizontalProgressBar1;
    public final TextView itemTitle;
    public final RecyclerView itemsLayout;
    public final TextView itemsTextView;
    public final RecyclerView sharedDataRecyclerViewContainer;
    public final TextView sharedDataTextView;
    public final BaseBarChart taskChartView;
    public final MaterialProgressBar taskHorizontalProgressBar;
    public final TextView taskLabel;
    public final TextView taskRemainingText;
    public final LinearLayout taskRemainingWrapper;
    /**
     * This is the SwipeRefreshLayout whose refreshing state callers set and clear through this
     * reference.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialProgressBar temperatureHorizontalProgressBar;
    public final TextView temperatureSwipeRefreshText;
    public final BaseLineChart temperatureTaskChartView;
    public final TextView totalDataTextView;
    /**
     * Holds a nested binding object rather than a view, so the wrapper's widgets are reached
     * through that binding's fields.
     */
    public final ScreenBinding2 totalDataWrapper;
    public final TextView totalTaskTimeTextView;
    /**
     * version and versionCode hold MaterialProgressBars, filled from the horizontalProgressBar and
     * initialProgressBar arguments.
     */
    public final MaterialProgressBar version;
    public final MaterialProgressBar versionCode;
    public final TextView versionCodeTaskDescriptionText;
    public final BaseBarChart versionCodeTaskTimeChartView;
    public final MaterialProgressBar wentShiftHorizontalProgressBar;
    public final TextView wentShiftTaskLabel;
    public final TextView workHoursTextView;
    public final FilterPanelBinding filterInnerLayout;

    /**
     * The parameter names follow a different scheme from the fields, so match them by position.
     * For example, titleBinding becomes totalDataWrapper, showFilterHistoryButton becomes
     * totalTaskTimeTextView and exportText becomes versionCodeTaskDescriptionText. Likewise,
     * startEvacuationAlarm and stopEvacuationAlarm become wentShiftTaskLabel and
     * workHoursTextView. All 28 arguments are stored as given.
     */
    public ProgressChartsBinding(CoordinatorLayout coordinatorLayout, LinearLayout linearLayout, MaterialProgressBar materialProgressBar, TextView textView, RecyclerView recyclerView, TextView textView2, RecyclerView recyclerView2, TextView textView3, BaseBarChart baseBarChart, MaterialProgressBar materialProgressBar2, TextView textView4, TextView textView5, LinearLayout linearLayout2, SwipeRefreshLayout swipeRefreshLayout, MaterialProgressBar materialProgressBar3, TextView textView6, BaseLineChart baseLineChart, TextView textView7, ScreenBinding2 titleBinding, TextView showFilterHistoryButton, MaterialProgressBar horizontalProgressBar, MaterialProgressBar initialProgressBar, TextView exportText, BaseBarChart taskTimeChartView, MaterialProgressBar horizontalProgressBar2, TextView startEvacuationAlarm, TextView stopEvacuationAlarm, FilterPanelBinding filterInnerLayout) {
        this.activity = coordinatorLayout;
        this.contentLayout = linearLayout;
        this.horizontalProgressBar1 = materialProgressBar;
        this.itemTitle = textView;
        this.itemsLayout = recyclerView;
        this.itemsTextView = textView2;
        this.sharedDataRecyclerViewContainer = recyclerView2;
        this.sharedDataTextView = textView3;
        this.taskChartView = baseBarChart;
        this.taskHorizontalProgressBar = materialProgressBar2;
        this.taskLabel = textView4;
        this.taskRemainingText = textView5;
        this.taskRemainingWrapper = linearLayout2;
        this.refreshLayout = swipeRefreshLayout;
        this.temperatureHorizontalProgressBar = materialProgressBar3;
        this.temperatureSwipeRefreshText = textView6;
        this.temperatureTaskChartView = baseLineChart;
        this.totalDataTextView = textView7;
        this.totalDataWrapper = titleBinding;
        this.totalTaskTimeTextView = showFilterHistoryButton;
        this.version = horizontalProgressBar;
        this.versionCode = initialProgressBar;
        this.versionCodeTaskDescriptionText = exportText;
        this.versionCodeTaskTimeChartView = taskTimeChartView;
        this.wentShiftHorizontalProgressBar = horizontalProgressBar2;
        this.wentShiftTaskLabel = startEvacuationAlarm;
        this.workHoursTextView = stopEvacuationAlarm;
        this.filterInnerLayout = filterInnerLayout;
    }

    @Override
    public final View getRoot() {
        // The CoordinatorLayout stored in the field named activity is the root.
        return this.activity;
    }
}
