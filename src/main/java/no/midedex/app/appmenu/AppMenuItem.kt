/*
 * A menu entry fragment that reads its label, layout and navigation action from XML attributes
 * when inflated. It shows that layout, navigates on tap, and marks itself selected while the
 * current destination's label equals its own. onSaveInstanceState stores the three values, and
 * loadInstanceState puts them back in onCreateView if they are still at DEFAULT_VALUE after
 * re-creation. The destination listener is only registered between onResume and onPause. In
 * landscape the inner app_menu_item row is laid out horizontally; otherwise it is vertical.
 */
package no.midedex.app.appmenu

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import no.midedex.app.R
import no.midedex.ui.fragment.isLandscape

open class AppMenuItem : Fragment(), NavController.OnDestinationChangedListener {

    private var fragmentLabel: String = ""
    private var layoutId: Int = DEFAULT_VALUE
    private var appMenuItem: LinearLayout? = null
    private var action: Int = DEFAULT_VALUE

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Selection compares labels, not ids. The call is skipped while there is no view, for
        // example when no layout was given.
        view?.isSelected = destination.label == fragmentLabel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadInstanceState(savedInstanceState)
        // With no layout from the attributes or saved state, no view is created, so the entry gets
        // no click handling.
        return if (layoutId != DEFAULT_VALUE) {
            inflater.inflate(layoutId, container, false)
        } else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener {
            findNavController().run {
                // Tapping the entry for the screen already shown does nothing, so that screen is
                // not pushed again; nor does any entry lead past the splash page's start-up checks.
                if (currentDestination?.label != fragmentLabel && currentDestination?.id != R.id.splashPage)
                    navigate(action)
            }
        }
        // This must be set before adjustOrientation runs, because that method does nothing while
        // the row is null.
        appMenuItem = view.findViewById(R.id.app_menu_item)
        adjustOrientation(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustOrientation(newConfig)
    }

    private fun adjustOrientation(newConfig: Configuration) {
        appMenuItem?.orientation = when {
            isLandscape(newConfig) -> LinearLayout.HORIZONTAL
            else -> LinearLayout.VERTICAL
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        context.obtainStyledAttributes(attrs, R.styleable.AppMenuArguments).also {
            fragmentLabel = it.getString(R.styleable.AppMenuArguments_appMenuItemLabel) ?: ""
            // A missing attribute leaves layoutId or action at DEFAULT_VALUE (0).
            layoutId = it.getResourceId(R.styleable.AppMenuArguments_appMenuItemLayout, DEFAULT_VALUE)
            action = it.getResourceId(R.styleable.AppMenuArguments_appMenuItemAction, DEFAULT_VALUE)

        }.recycle()

        super.onInflate(context, attrs, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        findNavController().addOnDestinationChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These are stored so loadInstanceState can restore them if the fields are still unset
        // when the fragment is re-created.
        outState.putString(APP_MENU_LABEL, fragmentLabel)
        outState.putInt(APP_MENU_LAYOUT, layoutId)
        outState.putInt(APP_MENU_ACTION, action)
    }

    internal fun loadInstanceState(savedInstanceState: Bundle?) {
        // Saved values are only used while layoutId is unset, so values already read in onInflate
        // take precedence.
        if (savedInstanceState != null && layoutId == DEFAULT_VALUE) {
            savedInstanceState.run {
                getString(APP_MENU_LABEL)?.let { fragmentLabel = it }
                layoutId = getInt(APP_MENU_LAYOUT)
                action = getInt(APP_MENU_ACTION)
            }
        }
    }

}
