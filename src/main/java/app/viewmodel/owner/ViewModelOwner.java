/*
 * Interface extending m_2 that adds one method returning a ViewModelStore.
 */
package app.viewmodel.owner;

import androidx.lifecycle.m_2;

public interface ViewModelOwner extends m_2 {

    ViewModelStore getStore();

}
