/*
 * Wraps a Glide request. The url becomes a plain model or, when headers are given, a GlideUrl that
 * sends them. The placeholder, extra options and a completion listener are then layered on before
 * loading into the view. A Java twin covers the url-and-placeholder case.
 */
package com.lorsano.app.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import imageloading.LoadCallback

/**
 * Loads [imageUrl] into this view with Glide; [placeholder] is shown while loading and when the
 * url is empty or fails. [headers] are sent with the request, [target] is told when it ends.
 */
fun ImageView.loadImage(
    imageUrl: String?,
    @DrawableRes placeholder: Int? = null,
    requestOptions: RequestOptions? = null,
    target: LoadCallback<Drawable>? = null,
    headers: Map<String, String>? = null,
) {
    // Without headers the url is passed as a string; an empty url becomes null, which Glide treats
    // as a failed load, so the error drawable shows.
    val model: Any? = if (imageUrl.isNullOrEmpty() || headers.isNullOrEmpty()) {
        imageUrl?.takeIf { it.isNotEmpty() }
    } else {
        val lazyHeaders = LazyHeaders.Builder()
        headers.forEach { (name, value) -> lazyHeaders.addHeader(name, value) }
        GlideUrl(imageUrl, lazyHeaders.build())
    }
    var request = Glide.with(this).load(model)
    if (placeholder != null) request = request.placeholder(placeholder).error(placeholder)
    // Applied after the placeholder, so a placeholder or error drawable set in the options wins.
    if (requestOptions != null) request = request.apply(requestOptions)
    if (target != null) {
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, t: Target<Drawable>?, isFirstResource: Boolean,
            ): Boolean {
                target.onFailed()
                // Returning false lets Glide go on and set the error drawable or the loaded image
                // on the view; true would leave the view untouched.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?, t: Target<Drawable>?, dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                target.onLoaded(resource)
                return false
            }
        })
    }
    request.into(this)
}

@JvmName("loadImageInto")
fun loadImage(view: ImageView, imageUrl: String?, @DrawableRes placeholder: Int? = null) =
    view.loadImage(imageUrl, placeholder)
