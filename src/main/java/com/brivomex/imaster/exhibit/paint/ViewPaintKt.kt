/*
 * Kotlin helpers for paints and canvases: build or reset a filled, anti-aliased paint, optionally
 * flood a canvas, and test bit flags.
 */
package com.brivomex.imaster.exhibit.paint

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

import androidx.annotation.ColorInt

@JvmOverloads
fun <T : View> T.createPaint(
    color: String? = null,
    @ColorInt colorInt: Int? = null
): Paint {
    return Paint().apply {
        applyPaintStyle(color, colorInt)
    }
}

//复用画笔
@JvmOverloads
fun Paint.applyPaintStyle(
    color: String? = null,
    @ColorInt colorInt: Int? = null
) {
    // reset() clears earlier settings, so a reused paint keeps only what is set here; colorInt
    // wins over the color string, and white is used when both are null.
    reset()
    this.color = colorInt ?: Color.parseColor(color ?: "#FFFFFF")
    isAntiAlias = true
    style = Paint.Style.FILL
    strokeWidth = 0f
}

fun Canvas.drawHighlight(highlight: Boolean) {
    if (highlight) {
        drawColor(0xFF00FF00.toInt())
    }
}

/**
 * 判断包含标识
 */
fun hasFlag(value:Int, flag:Int): Boolean {
    // True when every bit of flag is set in value. For example, value 6, flag 2 gives 6 == 6,
    // true; flag 1 gives 7, false.
    return (flag or value == value)
}
