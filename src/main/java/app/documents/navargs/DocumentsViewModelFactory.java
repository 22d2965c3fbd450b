package app.documents.navargs;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.ui.app.documents.DocumentsViewModel;

import app.network.ServerApi;
import providers.DocumentsApiManagerFactory;
import app.secure.storage.GartaTixStore;

public final class DocumentsViewModelFactory implements ex.a_2 {
    public final ex.a_2<AppModule.AppCoroutineDispatchers> appModule;
    public final ex.a_2<ServerApi> resources;
    public final ex.a_2<DatePickerApiManager> datePickerManager;
    public final ex.a_2<DocumentsApiManager> documentsManager;
    public final ex.a_2<GartaTixStore> userSession;

    @Override
    public final Object get() {
        // Arguments are resolved on every call in constructor order, so each call yields a new
        // view model built from the current provider values.
        return new DocumentsViewModel(this.appModule.get(), this.resources.get(), this.datePickerManager.get(), this.documentsManager.get(), this.userSession.get());
    }

    /**
     * The documents manager parameter is a concrete factory type but is stored as a generic
     * provider, so any replacement must also implement that provider interface.
     */
    public DocumentsViewModelFactory(ex.a_2 appModule, ex.a_2 resources, ex.a_2 datePickerManager, DocumentsApiManagerFactory documentsManager, ex.a_2 userSession) {
        super();
        this.appModule = appModule;
        this.resources = resources;
        this.datePickerManager = datePickerManager;
        this.documentsManager = documentsManager;
        this.userSession = userSession;
    }
}
