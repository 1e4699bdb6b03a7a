package no.midedex.app.utilities

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.SnackbarContentLayout
import app.core.LazyMode
import app.dialog.ClickRouter
import inject.InjectorUtil
import no.midedex.api.connectivity.IConnectivityManager
import app.render.DispatchLambda
import snackbars.BottomBar
import app.callbacks2.FunctionObserverAdapter
import app.swimlane.ActionHandler
import app.widget.ActionClickListener

class DisconnectedSnackbar : Fragment(2131558460) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity: Activity? = getActivity()
        val layout: FrameLayout? = if (activity != null) activity.findViewById<View>(2131361911) as FrameLayout? else null
        val baseTransientBottomBar = BottomBar.make(view, view.resources.getText(2131951887), -2)
        val clickRouter = ClickRouter(this, 0)
        val string: CharSequence = baseTransientBottomBar.context.getText(2131952312)
        val actionView: Button = (baseTransientBottomBar.view.getChildAt(0) as SnackbarContentLayout).getActionView()
        if (!TextUtils.isEmpty(string)) {
            baseTransientBottomBar.hasAction = true
            actionView.setVisibility(View.VISIBLE)
            actionView.setText(string as CharSequence?)
            actionView.setOnClickListener(ActionClickListener(baseTransientBottomBar, 1, clickRouter))
        } else {
            actionView.setVisibility(View.GONE)
            actionView.setOnClickListener(null as View.OnClickListener?)
            baseTransientBottomBar.hasAction = false
        }
        if (layout != null) {
            baseTransientBottomBar.setAnchor(layout)
        }
        (connectivityLazy.value as IConnectivityManager).state.observe(
            getViewLifecycleOwner(),
            FunctionObserverAdapter(1, ActionHandler(baseTransientBottomBar, 3))
        )
    }

    val connectivityLazy = InjectorUtil.lazyInject(
        LazyMode.SYNCHRONIZED, DispatchLambda(this, 13)
    )
}
