package com.lorsano.app.ui.base;

import ay.b0_2;
import ay.f_2;

import com.lorsano.app.managers.security_tours.FensaTixApiManager;

/**
 * Adds security tour iBeacon loading to workplace detail view models.
 */
public abstract class BaseFensaTixViewmodel extends BaseWorkplaceDetailViewModel {

    public final b0_2 loadAndSaveFensaTixIBeaconsAsync() {
        // Returns the deferred job so callers can await completion; it runs on the network
        // dispatcher in the view model's scope.
        return f_2.a(rp.b_2.T0(this), this.getDispatchers().network, new BaseFensaTixViewmodel$loadAndSaveFensaTixIBeaconsAsync$1(this, null), 2);
    }

    public abstract FensaTixApiManager getFensaTixApiManager();
}
