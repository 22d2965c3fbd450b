/*
 * Makes a single ImageView the whole screen and loads the URL from PhotoDetailActivityArgs into it
 * with Glide, showing no_picture until the image arrives.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.common.PhotoDetailActivityArgs
import com.bumptech.glide.Glide
import com.lorsano.app.standalone.R

/**
 * Shows one photo at full size: the graph's PhotoDetailActivity, opened from a camera's photo and a document's
 * picture with the photo's URL (PhotoDetailActivityArgs).
 */
class PhotoDetailActivity : AppCompatActivity() {

    lateinit var photo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = PhotoDetailActivityArgs.fromBundle(intent.extras ?: Bundle())
        photo = ImageView(this)
        setContentView(photo)
        // The Glide request is tied to this activity, so it is cancelled when the activity is
        // destroyed.
        Glide.with(this).load(args.imageUrl).placeholder(R.drawable.no_picture).into(photo)
    }
}
