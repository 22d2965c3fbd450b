package app.navigation.melmelor;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.ui.app.person.tools.MelmeLorViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

public final class MelmeLorViewModelFactory implements ex.a_2 {
    public final ex.a_2<ServerApi> resources;
    public final ex.a_2<PersonsApiManager> personsManager;
    public final ex.a_2<AppModule.AppCoroutineDispatchers> appModule;
    public final ex.a_2<ToolsApiManager> toolsManager;
    public final ex.a_2<GartaTixStore> userSession;

    @Override
    public final Object get() {
        // A new view model is created per call; dependencies are passed in constructor order, with
        // resources first.
        return new MelmeLorViewModel(this.resources.get(), this.personsManager.get(), this.appModule.get(), this.toolsManager.get(), this.userSession.get());
    }

    /**
     * Providers are stored as given and only resolved inside get.
     */
    public MelmeLorViewModelFactory(ex.a_2<ServerApi> resources, ex.a_2<PersonsApiManager> personsManager, ex.a_2<AppModule.AppCoroutineDispatchers> appModule, ex.a_2<ToolsApiManager> toolsManager, ex.a_2<GartaTixStore> userSession) {
        super();
        this.resources = resources;
        this.personsManager = personsManager;
        this.appModule = appModule;
        this.toolsManager = toolsManager;
        this.userSession = userSession;
    }
}
