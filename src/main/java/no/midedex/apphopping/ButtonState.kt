/*
 * Holds a button's label and optional icon drawable; a null icon means no icon.
 */
package no.midedex.apphopping

import androidx.annotation.DrawableRes

data class ButtonState(val text: String, @DrawableRes val icon: Int?)
