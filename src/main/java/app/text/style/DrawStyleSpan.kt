/*
 * Turns a Compose DrawStyle into android.graphics.Paint settings whenever the text system asks
 * this span to update its paint. As an UpdateAppearance span, it changes how glyphs are drawn, not
 * how text is laid out.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Applies a Compose [DrawStyle] (fill or stroke) to the text paint.
 */
class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    /**
     * A null paint is skipped, and a style that is neither Fill nor Stroke leaves the paint
     * untouched.
     */
    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply {
            // Qualified, since inside apply a bare `style` is the paint's own style.
            when (val drawStyle = this@DrawStyleSpan.style) {
                // Fill changes only the paint style; stroke width, miter, join, cap and path
                // effect already on the paint stay as they were.
                Fill -> {
                    this.style = Paint.Style.FILL
                }

                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = drawStyle.width
                    this.strokeMiter = drawStyle.miter
                    // A join outside the three known kinds falls back to MITER, just as an unknown
                    // cap below falls back to BUTT.
                    this.strokeJoin = when (drawStyle.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    this.strokeCap = when (drawStyle.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // The stroke's own path effect replaces any already on the paint.
                    this.pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }

                else -> {}
            }
        }
    }
}
