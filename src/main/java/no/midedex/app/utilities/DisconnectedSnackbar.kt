package no.midedex.app.utilities

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.SnackbarContentLayout
import app.home.UiHelpers
import org.koin.android.ext.android.inject
import no.midedex.api.connectivity.IConnectivityManager
import com.google.android.material.snackbar.Snackbar
import no.midedex.app.R

class DisconnectedSnackbar : Fragment(R.layout.disconnected_banner) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity: Activity? = getActivity()
        val layout: FrameLayout? = if (activity != null) activity.findViewById<View>(R.id.app_menu) as FrameLayout? else null
        val baseTransientBottomBar = Snackbar.make(view, view.resources.getText(R.string.disconnected_message), -2)
        // The action opens the system's internet settings.
        val clickRouter = View.OnClickListener { hostContext?.let { UiHelpers.startImeController(it) } }
        val string: CharSequence = baseTransientBottomBar.context.getText(R.string.ok)
        val actionView: Button = ((baseTransientBottomBar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).getActionView()
        if (!TextUtils.isEmpty(string)) {
            actionView.setVisibility(View.VISIBLE)
            actionView.setText(string as CharSequence?)
            actionView.setOnClickListener { clickRouter.onClick(it); baseTransientBottomBar.dismiss() }
        } else {
            actionView.setVisibility(View.GONE)
            actionView.setOnClickListener(null as View.OnClickListener?)
        }
        if (layout != null) {
            baseTransientBottomBar.setAnchorView(layout)
            // Shown at start-up before the menu is laid out: the margin above it is taken again once it is.
            baseTransientBottomBar.setAnchorViewLayoutListenerEnabled(true)
        }
        // Shown while there is no connection and hidden again once it is back.
        (connectivityLazy.value as IConnectivityManager).getState().observe(
            getViewLifecycleOwner(),
        ) { connected -> if (connected) baseTransientBottomBar.dismiss() else baseTransientBottomBar.show() }
    }

    /** The context of the activity that hosts this banner, or null once detached. */
    val hostContext
        get() = context

    val connectivityLazy = inject<IConnectivityManager>()
}
