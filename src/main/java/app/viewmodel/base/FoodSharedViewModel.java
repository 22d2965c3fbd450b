/*
 * View model with a single final field, created along with the view model and never reassigned.
 */
package app.viewmodel.base;

import androidx.lifecycle.s_2;

import lang.Unit;

import app.ui.common.BaseViewModel;

public final class FoodSharedViewModel extends BaseViewModel {

    public final s_2<Unit> liveData = new s_2<>();
}
