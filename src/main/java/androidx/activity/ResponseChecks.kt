/*
 * Reduces a response to yes/no checks on code() or isSuccessful. Exact checks match one code, and
 * the range checks match a whole class of codes.
 */
package androidx.activity

import retrofit2.Response

// Status checks on a Retrofit response, in the three forms the managers call them:
// `response.c0()`, `c0(response)` and the named properties (`response.isUnauthorized`).

fun Response<*>.c0(): Boolean = code() == 400
fun Response<*>.d0(): Boolean = code() == 403
fun Response<*>.g0(): Boolean = code() == 404
/**
 * Relies on Retrofit's isSuccessful, which is true for 200 to 299. For example, 204 passes here
 * but fails i0().
 */
fun Response<*>.h0(): Boolean = isSuccessful
fun Response<*>.i0(): Boolean = code() == 200
fun Response<*>.j0(): Boolean = code() == 201
fun Response<*>.k0(): Boolean = code() == 204
fun Response<*>.o0(): Boolean = code() == 401

/**
 * Needs JvmName because the extension of the same name also compiles to a static method taking the
 * response, and the two would clash.
 */
@JvmName("c0Of") fun c0(response: Response<*>): Boolean = response.c0()
@JvmName("d0Of") fun d0(response: Response<*>): Boolean = response.d0()
@JvmName("g0Of") fun g0(response: Response<*>): Boolean = response.g0()
@JvmName("h0Of") fun h0(response: Response<*>): Boolean = response.h0()
@JvmName("i0Of") fun i0(response: Response<*>): Boolean = response.i0()
@JvmName("j0Of") fun j0(response: Response<*>): Boolean = response.j0()
@JvmName("k0Of") fun k0(response: Response<*>): Boolean = response.k0()
@JvmName("o0Of") fun o0(response: Response<*>): Boolean = response.o0()

/**
 * The ranges are inclusive: 199 counts as informational and 200 does not.
 */
val Response<*>.isInformational: Boolean get() = code() in 100..199
val Response<*>.isInformationalCode: Boolean get() = isInformational
val Response<*>.isSuccess: Boolean get() = isSuccessful
val Response<*>.isSuccessCode: Boolean get() = isSuccessful
val Response<*>.isRedirectCode: Boolean get() = code() in 300..399
val Response<*>.isClientError: Boolean get() = code() in 400..499
val Response<*>.isServerError: Boolean get() = code() in 500..599

val Response<*>.isOk: Boolean get() = code() == 200
val Response<*>.isCreated: Boolean get() = code() == 201
val Response<*>.isAccepted: Boolean get() = code() == 202
val Response<*>.isNoContent: Boolean get() = code() == 204
val Response<*>.isBadRequest: Boolean get() = code() == 400
/**
 * Like isBadRequest and is400, this matches only 400, so 404 or 500 give false.
 */
val Response<*>.isError: Boolean get() = code() == 400
val Response<*>.isUnauthorized: Boolean get() = code() == 401
val Response<*>.isForbidden: Boolean get() = code() == 403
val Response<*>.is400: Boolean get() = code() == 400
val Response<*>.is401: Boolean get() = code() == 401
val Response<*>.is403: Boolean get() = code() == 403

fun Response<*>.isSuccessfulResponse(): Boolean = isSuccessful
fun Response<*>.isNotFound(): Boolean = code() == 404
/**
 * A property named isX compiles its getter to isX, the same JVM name as this function, so JvmName
 * keeps them apart.
 */
@JvmName("isNoContentCall") fun Response<*>.isNoContent(): Boolean = isNoContent
@JvmName("isUnauthorizedCall") fun Response<*>.isUnauthorized(): Boolean = isUnauthorized
@JvmName("isForbiddenCall") fun Response<*>.isForbidden(): Boolean = isForbidden
