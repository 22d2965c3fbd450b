package com.lorsano.app.utils

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Mostrar el metrics como [Resources.getSystem.displayMetrics]
 */
val displayMetrics by lazy { Resources.getSystem().displayMetrics }

/**
 * Dividir pixeles por el [DisplayMetrics.density] del dispositivo para convertir pixeles en dp
 * @receiver Number
 * @return Float
 */
fun Number.pxToDp(): Float = this.toFloat() / displayMetrics.density
