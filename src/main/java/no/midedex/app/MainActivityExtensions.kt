/*
 * Shortcut lookups on a FragmentActivity for the app menu container and two gradient views, each
 * done through findViewById with a fixed resource ID.
 */
package no.midedex.app

import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.appMenu() = this.findViewById<FrameLayout>(R.id.app_menu)
fun FragmentActivity.appMenuGradient() = this.findViewById<View>(R.id.app_menu_gradient)
fun FragmentActivity.appBarGradient() = this.findViewById<View>(R.id.app_bar_gradient)
