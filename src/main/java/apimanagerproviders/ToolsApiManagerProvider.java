/*
 * One Provider class serves three manager types, chosen by index at construction. get() casts each
 * provider's result to the type the chosen constructor needs. A provider that yields another type
 * fails with ClassCastException inside get(), not at construction. Every get() calls the providers
 * again and builds a new manager.
 */
package apimanagerproviders;

import android.content.Context;

import app.secure.storage.GartaTixStore;
import com.lorsano.app.managers.login.LoginManager;
import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.services.date_picker.DatePickerService;
import com.lorsano.app.services.persons.PersonsService;
import com.lorsano.app.services.tools.ToolsService;

import javax.inject.Provider;

/**
 * Builds the logout manager (0), the persons manager (1) or the tools manager (2), a new one on
 * every get(); the providers must yield the types that index expects, in constructor order.
 */
public final class ToolsApiManagerProvider implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int index;

    public ToolsApiManagerProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int index) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Any index other than 0 or 1 builds a ToolsApiManager, e.g. 5 behaves like 2.
        switch (index) {
            case 0:
                // Slot order differs by index: index 1 takes the logout manager second, while
                // index 2 takes it third.
                return new LogoutManager((GartaTixStore) firstProvider.get(),
                        (LoginManager) secondProvider.get(), (Context) thirdProvider.get());
            case 1:
                return new PersonsApiManager((PersonsService) firstProvider.get(),
                        (LogoutManager) secondProvider.get(), (DatePickerService) thirdProvider.get());
            default:
                return new ToolsApiManager((ToolsService) firstProvider.get(),
                        (DatePickerService) secondProvider.get(), (LogoutManager) thirdProvider.get());
        }
    }
}
