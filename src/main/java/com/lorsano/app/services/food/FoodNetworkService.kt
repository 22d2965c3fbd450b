/*
 * Implements FoodService by forwarding each call to a Retrofit proxy built from the FoodService
 * interface, covering menus, restaurants, order creation and cancellation, the user's orders, and
 * food carrier returns. Several endpoints come in pairs on one path, a GET together with a POST or
 * PUT, so the HTTP method is what tells the two requests apart.
 */
package com.lorsano.app.services.food

import api.food.ApiSaveOrderRequestBody
import api.food.FoodCarrierReturnBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class FoodNetworkService(retrofit: Retrofit) : FoodService {
    private val api: FoodService = retrofit.create(FoodService::class.java)

    @DELETE("food/order/{order_id}/delete/")
    override suspend fun cancelFoodOrder(@Path("order_id") orderId: String) =
        api.cancelFoodOrder(orderId)

    /**
     * Uses the same path as returnFoodCarrier; only the method differs, GET here versus PUT with a
     * FoodCarrierReturnBody there.
     */
    @GET("food/food-carrier/{food_carrier_id}/return/")
    override suspend fun checkFoodCarrierReturnPermission(@Path("food_carrier_id") foodCarrierId: String) =
        api.checkFoodCarrierReturnPermission(foodCarrierId)

    /**
     * The date goes into the URL path, not the query, unlike the start and end range of
     * getMenuDays.
     */
    @GET("food/menu/days/{workplace_id}/{date}/")
    override suspend fun getDayMenuDetail(@Path("workplace_id") workplaceId: String, @Path("date") date: String) =
        api.getDayMenuDetail(workplaceId, date)

    @GET("food/order/{daily_menu_id}/{meal_id}/create/")
    override suspend fun getFoodOrderInitData(@Path("daily_menu_id") dailyMenuId: String, @Path("meal_id") mealId: String) =
        api.getFoodOrderInitData(dailyMenuId, mealId)

    /**
     * The index argument is sent under the query name cursor, and any of the three left null is
     * omitted from the URL.
     */
    @GET("food/profile/orders/")
    override suspend fun getFoodProfileMyOrders(
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("cursor") index: Int?
    ) =
        api.getFoodProfileMyOrders(start, end, index)

    @GET("food/profile/restaurants/")
    override suspend fun getFoodProfileMyRestaurants() =
        api.getFoodProfileMyRestaurants()

    @GET("food/menu/days/{workplace_id}/")
    override suspend fun getMenuDays(
        @Path("workplace_id") workplaceId: String,
        @Query("start") start: String?,
        @Query("end") end: String?
    ) =
        api.getMenuDays(workplaceId, start, end)

    @GET("food/only-food-module/restaurants/list/")
    override suspend fun getOverviewRestaurants() =
        api.getOverviewRestaurants()

    @PUT("food/food-carrier/{food_carrier_id}/return/")
    override suspend fun returnFoodCarrier(@Path("food_carrier_id") foodCarrierId: String, @Body body: FoodCarrierReturnBody) =
        api.returnFoodCarrier(foodCarrierId, body)

    /**
     * Same path as getFoodOrderInitData, distinguished by POST and the ApiSaveOrderRequestBody
     * sent as the body.
     */
    @POST("food/order/{daily_menu_id}/{meal_id}/create/")
    override suspend fun saveFoodOrder(
        @Path("daily_menu_id") dailyMenuId: String,
        @Path("meal_id") mealId: String,
        @Body order: ApiSaveOrderRequestBody
    ) =
        api.saveFoodOrder(dailyMenuId, mealId, order)
}
