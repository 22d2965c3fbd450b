/*
 * Declares the Retrofit endpoints for the food module: menu days and daily detail, order creation
 * and cancellation, profile orders and restaurants, and food-carrier return. Each method is a
 * Kotlin suspend function seen from Java, with a trailing Continuation, and it yields a Response.
 * Actions that return Response<Unit> report success only through the HTTP status.
 */
package com.lorsano.app.services.food;

import api.food.ApiDailyMenuDetail;
import api.food.ApiFoodMenuDay;
import api.food.ApiOrderInitData;
import api.food.ApiOverviewRestaurant;
import api.food.ApiProfileMyOrders;
import api.food.ApiProfileMyRestaurant;
import api.food.ApiSaveOrderRequestBody;
import api.food.FoodCarrierReturnBody;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FoodService {
    /**
     * The start and end strings bound the range of menu days and are passed through as given. A
     * null one is dropped from the URL.
     */
    @GET("food/menu/days/{workplace_id}/")
    Object getMenuDays(@Path("workplace_id") String workplaceId, @Query("start") String start, @Query("end") String end, Continuation<? super Response<List<ApiFoodMenuDay>>> continuation);

    @GET("food/menu/days/{workplace_id}/{date}/")
    Object getDayMenuDetail(@Path("workplace_id") String workplaceId, @Path("date") String date, Continuation<? super Response<ApiDailyMenuDetail>> continuation);

    /**
     * GET and POST share this path. The GET fetches the data needed to build an order, and
     * saveFoodOrder then posts the finished order to the same daily menu and meal ids.
     */
    @GET("food/order/{daily_menu_id}/{meal_id}/create/")
    Object getFoodOrderInitData(@Path("daily_menu_id") String dailyMenuId, @Path("meal_id") String mealId, Continuation<? super Response<ApiOrderInitData>> continuation);

    @POST("food/order/{daily_menu_id}/{meal_id}/create/")
    Object saveFoodOrder(@Path("daily_menu_id") String dailyMenuId, @Path("meal_id") String mealId, @Body ApiSaveOrderRequestBody apiSaveOrderRequestBody, Continuation<? super Response<Unit>> continuation);

    /**
     * The cursor is a boxed Integer so it can be null. Retrofit then omits it, which requests the
     * first page of orders.
     */
    @GET("food/profile/orders/")
    Object getFoodProfileMyOrders(@Query("start") String start, @Query("end") String end, @Query("cursor") Integer cursor, Continuation<? super Response<ApiProfileMyOrders>> continuation);

    @DELETE("food/order/{order_id}/delete/")
    Object cancelFoodOrder(@Path("order_id") String orderId, Continuation<? super Response<Unit>> continuation);

    @GET("food/profile/restaurants/")
    Object getFoodProfileMyRestaurants(Continuation<? super Response<List<ApiProfileMyRestaurant>>> continuation);

    @GET("food/only-food-module/restaurants/list/")
    Object getOverviewRestaurants(Continuation<? super Response<List<ApiOverviewRestaurant>>> continuation);

    /**
     * GET and PUT share this path. The GET only checks, through its status, whether a return is
     * allowed, and returnFoodCarrier performs the return with a body.
     */
    @GET("food/food-carrier/{food_carrier_id}/return/")
    Object checkFoodCarrierReturnPermission(@Path("food_carrier_id") String foodCarrierId, Continuation<? super Response<Unit>> continuation);

    @PUT("food/food-carrier/{food_carrier_id}/return/")
    Object returnFoodCarrier(@Path("food_carrier_id") String foodCarrierId, @Body FoodCarrierReturnBody foodCarrierReturnBody, Continuation<? super Response<Unit>> continuation);
}
