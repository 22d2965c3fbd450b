/*
 * Injection provider that builds a new AppViewModel on every get call. Each dependency arrives as
 * its own provider and is stored unread until get. get asks every provider for one value per call
 * and passes the results to the view model in a fixed order: logout manager, coroutine
 * dispatchers, session store, navigation, generic, events, security tours manager, then the
 * Application. The constructor's parameter order differs from the field declaration order. When
 * adding a dependency, follow the argument positions at the construction site, not the field list.
 */
package app.ui.callbacks;

import android.app.Application;

import app.secure.storage.GartaTixStore;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.events.EventsApiManager;
import com.lorsano.app.managers.generic.GenericApiManager;
import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.managers.navigation.NavigationApiManager;
import com.lorsano.app.managers.security_tours.FensaTixApiManager;
import com.lorsano.app.ui.app.AppViewModel;

public final class AppViewModelFactory implements javax.inject.Provider {
   public final javax.inject.Provider<Application> applicationProvider;
   public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
   public final javax.inject.Provider<EventsApiManager> eventsProvider;
   public final javax.inject.Provider<GenericApiManager> genericProvider;
   public final javax.inject.Provider<LogoutManager> logoutProvider;
   public final javax.inject.Provider<NavigationApiManager> navigationProvider;
   public final javax.inject.Provider<GartaTixStore> sessionProvider;
   public final javax.inject.Provider<FensaTixApiManager> fensaTixProvider;

   public AppViewModelFactory(javax.inject.Provider<LogoutManager> logoutProvider, javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, javax.inject.Provider<GartaTixStore> sessionProvider, javax.inject.Provider<NavigationApiManager> navigationProvider, javax.inject.Provider<GenericApiManager> genericProvider, javax.inject.Provider<EventsApiManager> eventsProvider, javax.inject.Provider<FensaTixApiManager> fensaTixProvider, javax.inject.Provider<Application> applicationProvider) {
      this.logoutProvider = logoutProvider;
      this.appModuleProvider = appModuleProvider;
      this.sessionProvider = sessionProvider;
      this.navigationProvider = navigationProvider;
      this.genericProvider = genericProvider;
      this.eventsProvider = eventsProvider;
      this.fensaTixProvider = fensaTixProvider;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public Object get() {
      // Whether view models share manager instances depends entirely on each provider; this method
      // adds no caching.
      return new AppViewModel(this.logoutProvider.get(), this.appModuleProvider.get(), this.sessionProvider.get(), this.navigationProvider.get(), this.genericProvider.get(), this.eventsProvider.get(), this.fensaTixProvider.get(), this.applicationProvider.get());
   }
}
