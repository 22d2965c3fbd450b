package com.lorsano.app.ui.app;

import android.location.Location;

import hx.e_2;

import qx.l_2;

/**
 * Contract the app's host activity offers to its screens for tab switching, drawer, data refresh
 * and location updates.
 */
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
    /**
     * The callback receives each location the host reports.
     */
    void observeLocation(l_2<? super Location, e_2> callback);
}
