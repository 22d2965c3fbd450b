package com.lorsano.app.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/** A [TextureView] that takes the full size offered by its measure specs. */
class AutoFitTextureView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Replaces what super measured with the raw spec sizes and ignores the spec mode, so
        // AT_MOST and EXACTLY both give the full offered size.
        setMeasuredDimension(width, height)
    }
}
