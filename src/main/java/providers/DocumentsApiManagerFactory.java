/*
 * Lets one class stand in for three manager bindings. The constructor stores three untyped
 * providers and an index. get() switches on the index, resolves the three providers in order and
 * casts each result to the type that manager's constructor takes.
 */
package providers;

import app.imaging.ImageStorage;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.managers.map.MapApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.services.date_picker.DatePickerService;
import com.lorsano.app.services.documents.DocumentsService;
import com.lorsano.app.services.map.MapService;
import com.lorsano.app.services.profile.ProfileService;

import javax.inject.Provider;

/**
 * Builds the documents manager (0), the map manager (1) or the profile manager (2), a new one on
 * every get(); the providers must yield the types that index expects, in constructor order.
 */
public final class DocumentsApiManagerFactory implements Provider {
    public final Provider serviceProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int index;

    public DocumentsApiManagerFactory(Provider serviceProvider, Provider secondProvider, Provider thirdProvider, int index) {
        this.serviceProvider = serviceProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Any index other than 0 or 1, negatives included, falls to the profile manager branch.
        switch (index) {
            case 0:
                // Because the fields are raw, a provider yielding the wrong type fails here with
                // ClassCastException when get() runs, not at construction.
                return new DocumentsApiManager((DocumentsService) serviceProvider.get(),
                        (LogoutManager) secondProvider.get(), (ImageStorage) thirdProvider.get());
            case 1:
                // For the map manager the date picker sits in the second slot and the logout
                // manager in the third, the reverse of the profile branch.
                return new MapApiManager((MapService) serviceProvider.get(),
                        (DatePickerService) secondProvider.get(), (LogoutManager) thirdProvider.get());
            default:
                return new ProfileApiManager((ProfileService) serviceProvider.get(),
                        (LogoutManager) secondProvider.get(), (DatePickerService) thirdProvider.get());
        }
    }
}
