package modules

import dagger.Module

/**
 * Module of the HTTP stack: the server, Gson, the response cache, OkHttp and Retrofit
 * (app/di/factory builds them).
 */
@Module
class NetworkModule
