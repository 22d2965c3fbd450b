/*
 * Retrofit suspend call that fetches the navigation entries as a list of NavigationType, decoded
 * from their wire strings.
 */
package com.lorsano.app.services.navigation;

import com.lorsano.app.services.navigation.model.NavigationType;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface NavigationService {
    @GET("navigation/")
    public Object getNavigation(Continuation<? super Response<List<NavigationType>>> continuation);
}
