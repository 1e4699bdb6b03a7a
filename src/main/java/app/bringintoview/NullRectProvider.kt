/*
 * A rect provider whose invoke always returns null.
 */
package app.bringintoview

import androidx.compose.ui.geometry.Rect

internal object NullRectProvider : () -> Rect? {
    override fun invoke(): Rect? = null
}
