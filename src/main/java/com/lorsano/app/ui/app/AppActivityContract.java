/*
 * Declares what the hosting activity offers its screens: tab selection keyed by the bottom-tab
 * enum, drawer and refresh actions, and Location values delivered through a Kotlin callback.
 */
package com.lorsano.app.ui.app;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AppActivityContract {

    enum ApplicationBottomTabItem {
        OVERVIEW,
        EVENTS,
        TOOLS,
        PROFILE,
        MENU
    }

    void selectTab(ApplicationBottomTabItem applicationBottomTabItem);
    void openNavigationDrawer();
    void refreshData();
    void observeLocation(Function1<? super Location, Unit> callback);
}
