/*
 * Loads a user's food profile, meaning paged order history and restaurants, and publishes the
 * results through live data for the screen. The base view model runs the primary and default
 * request lists. Each order page is flattened into display rows. The first page goes to
 * ordersWithHeaders, and later pages go to ordersList. The nextPage cursor links each finished
 * load to the next loadNextFoodProfileMyOrders call, which does nothing until a load has set it.
 */
package com.lorsano.app.ui.app.profile.food_overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import api.food.ProfileMyOrders
import api.food.ProfileMyRestaurant
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID.randomUUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import org.joda.money.BigMoney
import org.joda.money.CurrencyUnit
import app.myorders.items.MyOrdersItem
import app.myorders.items.OrderDaySummaryItem
import app.myorders.items.OrderHeaderDayItem
import app.myorders.items.OrderItem
import app.myorders.items.OrderTotalSummaryItem
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class ProfileFoodOverviewViewModel(
  override val dispatchers: AppModule.AppCoroutineDispatchers,
  override val profileApiManager: ProfileApiManager,
  private val foodApiManager: FoodApiManager,
  val server: ServerApi,
  val secureDataSource: GartaTixStore
) : BaseProfileDetailViewModel() {

  /**
   * These getters expose the constructor dependencies to the base class under its repository
   * names.
   */
  override val profileRepository: ServerApi get() = server
  override val datePickerRepository: GartaTixStore get() = secureDataSource

  val ordersWithHeaders = SingleLiveEvent<List<MyOrdersItem>>()
  /**
   * This holds only the rows of one later page, so the observer must append them to the existing
   * list.
   */
  val ordersList = SingleLiveEvent<List<MyOrdersItem>>()
  val restaurantList = SingleLiveEvent<List<ProfileMyRestaurant>>()
  val hasNextPage = MutableLiveData<Boolean>()

  /**
   * Null before the first order load and after the last page.
   */
  private var nextPage: Int? = null

  private val currency = CurrencyUnit.of("CZK")

  /**
   * Being a getter, every read calls the functions again and builds a new list.
   */
  override val primaryRequests: List<Deferred<Unit>> get() {
    return listOf(
      loadProfileAsync(),
      loadProfileHeaderAsync(),
      loadProfileDatePickerInitValuesAsync(ProfileDetailScreenType.FOOD)
    )
  }

  /**
   * Because async starts right away, each read of this list starts page 1 and restaurant requests
   * at once.
   */
  override val defaultRequests: List<Deferred<Unit>> get() {
    return listOf(
      loadFoodProfileMyOrdersAsync(1),
      loadFoodProfileMyRestaurantsAsync()
    )
  }

  // The first page also gets a total summary row; later pages are delivered separately.
  private fun loadFoodProfileMyOrdersAsync(pageNumber: Int?): Deferred<Unit> =
    viewModelScope.async(dispatchers.network) {
      val response = foodApiManager.getFoodProfileMyOrders(dateFrom, dateTo, pageNumber)
      if (response.dataState == ResourceStatus.Success) {
        // If the response has no data, this is null, and page 1 posts an empty list.
        with(response.data?.toDomain(currency)) {
          if (pageNumber == 1) {
            val newItems = arrayListOf<MyOrdersItem>()
            // Null or empty results add no summary row, so an empty list is posted.
            if (this?.results?.isNotEmpty() == true) {
              newItems.add(
                OrderTotalSummaryItem(
                  randomUUID().toString(),
                  BigMoney.of(
                    this.currency,
                    BigDecimal(this.totalPrice).setScale(this.scale, RoundingMode.HALF_UP)
                  )
                )
              )
              newItems.addAll(buildOrderItems(this.results))
            }
            // postValue is used because this runs on the network dispatcher, not the main thread.
            ordersWithHeaders.postValue(newItems)
          } else {
            ordersList.postValue(buildOrderItems(this?.results))
          }
          // A null nextCursor marks the last page; loadNextFoodProfileMyOrders then requests
          // nothing.
          nextPage = this?.nextCursor
          hasNextPage.postValue(this?.nextCursor != null)
        }
      } else {
        // A failed load keeps the failed page as the cursor, so a later call for the next page
        // repeats the failed page.
        nextPage = pageNumber
        // Failures go to the base resultLiveData, and the order lists are left unchanged.
        resultLiveData.postValue(response)
      }
    }

  private fun loadFoodProfileMyRestaurantsAsync(): Deferred<Unit> =
    viewModelScope.async(dispatchers.network) {
      val response = foodApiManager.getFoodProfileMyRestaurants()
      if (response.dataState == ResourceStatus.Success) {
        // A failed restaurant load posts nothing.
        restaurantList.postValue(response.data?.map { it.toRestaurant() })
      }
    }

  /**
   * Each result becomes a day header, one row per order, and then a day summary, so days with 2
   * and 1 orders give 7 rows. The ids are new UUIDs on every build.
   */
  private fun buildOrderItems(results: List<ProfileMyOrders.Result>?): ArrayList<MyOrdersItem> {
    val list = arrayListOf<MyOrdersItem>()
    results?.forEach { result ->
      list.add(OrderHeaderDayItem(randomUUID().toString(), result))
      result.orders.forEach { order ->
        list.add(OrderItem(randomUUID().toString(), order))
      }
      list.add(OrderDaySummaryItem(randomUUID().toString(), result))
    }
    return list
  }

  fun loadNextFoodProfileMyOrders() {
    val page = nextPage ?: return
    viewModelScope.launch {
      // The await keeps this coroutine open until the page load, which runs on the network
      // dispatcher, has finished.
      loadFoodProfileMyOrdersAsync(page).await()
    }
  }
}
