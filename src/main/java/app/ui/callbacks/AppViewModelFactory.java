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

/**
 * Builds a new AppViewModel on every get call from the held providers.
 */
public final class AppViewModelFactory implements ex.a_2 {
   public final ex.a_2<Application> applicationProvider;
   public final ex.a_2<AppModule.AppCoroutineDispatchers> appModuleProvider;
   public final ex.a_2<EventsApiManager> eventsProvider;
   public final ex.a_2<GenericApiManager> genericProvider;
   public final ex.a_2<LogoutManager> logoutProvider;
   public final ex.a_2<NavigationApiManager> navigationProvider;
   public final ex.a_2<GartaTixStore> sessionProvider;
   public final ex.a_2<FensaTixApiManager> fensaTixProvider;

   /**
    * Constructor order differs from the AppViewModel argument order; get reorders them, so keep
    * both in step when adding a dependency.
    */
   public AppViewModelFactory(ex.a_2<LogoutManager> logoutProvider, ex.a_2<AppModule.AppCoroutineDispatchers> appModuleProvider, ex.a_2<GartaTixStore> sessionProvider, ex.a_2<NavigationApiManager> navigationProvider, ex.a_2<GenericApiManager> genericProvider, ex.a_2<EventsApiManager> eventsProvider, ex.a_2<FensaTixApiManager> fensaTixProvider, ex.a_2<Application> applicationProvider) {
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
      // Each provider is resolved fresh per call, so instances depend on the providers' own
      // scoping.
      return new AppViewModel(this.logoutProvider.get(), this.appModuleProvider.get(), this.sessionProvider.get(), this.navigationProvider.get(), this.genericProvider.get(), this.eventsProvider.get(), this.fensaTixProvider.get(), this.applicationProvider.get());
   }
}
