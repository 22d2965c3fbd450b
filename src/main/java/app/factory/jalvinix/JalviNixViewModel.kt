package app.factory.jalvinix

import androidx.lifecycle.MutableLiveData
import app.fuelstation.api.FuelStation
import app.secure.storage.GartaTixStore
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.events.JalviNixApiManager
import java.util.Locale

class JalviNixViewModel(
  private val dispatchers: AppModule.AppCoroutineDispatchers,
  private val jalviNixApiManager: JalviNixApiManager,
  private val secureDataSource: GartaTixStore,
) : BaseViewModel() {

  val stations = MutableLiveData<List<FuelStation>>()

  private var allStations: List<FuelStation> = listOf()

  /**
   * Case-insensitive substring match on description or workplace, using the default locale for
   * both sides; an empty term matches all.
   */
  fun search(searchedStation: String) {
    val locale = Locale.getDefault()
    val searchedTerm = searchedStation.uppercase(locale)
    val filteredList = mutableListOf<FuelStation>()

    // The when adds each station at most once, even if both fields match.
    allStations.forEach { station ->
      when {
        station.description.uppercase(locale).contains(searchedTerm) -> {
          filteredList.add(station)
        }

        station.workplace.uppercase(locale).contains(searchedTerm) -> {
          filteredList.add(station)
        }
      }
    }
    // Publishes a new list on every call; this setter must run on the main thread.
    stations.value = filteredList
  }
}
