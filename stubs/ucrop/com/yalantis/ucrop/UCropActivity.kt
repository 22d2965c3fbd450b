/*
 * Stand-in for UCrop's crop screen (the registry doesn't serve UCrop), which the profile photo sheet starts by class:
 * with no crop frame to drag, it crops the picture at the input uri around its centre to the asked aspect ratio,
 * scales it down to the asked maximum size and writes it as a JPEG to the output uri, then returns RESULT_OK.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        val output = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        // Ignores EXIF rotation, which UCrop applies when loading.
        val picture = input?.let { contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        if (picture == null || output == null) {
            setResult(RESULT_CANCELED)
            return finish()
        }
        val ratio = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f) /
            intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f)
        var width = picture.width
        var height = picture.height
        if (ratio > 0f) {
            if (width > height * ratio) width = (height * ratio).toInt().coerceAtLeast(1) else height = (width / ratio).toInt().coerceAtLeast(1)
        }
        var cropped = Bitmap.createBitmap(picture, (picture.width - width) / 2, (picture.height - height) / 2, width, height)
        val scale = minOf(
            intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", width).toFloat() / width,
            intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", height).toFloat() / height,
        )
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
        }
        // the output is a file uri, as UCrop asks of its callers
        FileOutputStream(output.path!!).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Only the uri comes back, without UCrop's size and offset extras; the file above is
        // always JPEG at quality 90, UCrop's default, whatever the options ask.
        setResult(RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", output))
        finish()
    }
}
