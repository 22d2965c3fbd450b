/*
 * Each get call returns a new StateViewModel, while Holder keeps one shared factory instance,
 * created when Holder is first used.
 */
package app.ui.disclosure;

import javax.inject.Provider;

public final class StateViewModelFactory implements Provider {
    @Override
    public final Object get() {
        return new StateViewModel();
    }

    public static final class Holder {
        public static final StateViewModelFactory INSTANCE = new StateViewModelFactory();
    }
}
