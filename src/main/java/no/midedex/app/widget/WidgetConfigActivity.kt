/*
 * Configures a home-screen widget. onCreate reads the widget id and multi-select flag from the
 * launching intent, works out from the widget's provider whether it is an EPG or a shortcut
 * widget, binds the layout's five views, starts connectivity monitoring and launches loadConfig,
 * then sets the title, header and setup button text for that kind. EPG widgets always end up in
 * multi-select mode. Shortcut widgets use single selection unless the intent asks otherwise.
 * onClick changes the selected flags in selectedChannels and asks stateHolder to redraw, and
 * onDestroy stops the monitoring that onCreate started.
 */
package no.midedex.app.widget

import no.midedex.analytics.events.WidgetType
import android.appwidget.AppWidgetManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.logging.Logger3
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.Qualifiers
import no.midedex.api.connectivity.IConnectivityManager
import org.koin.android.ext.android.get
import viewbinding.ViewBindingHolder
import app.widget.ActionClickListener
import app.widget.loadConfig
import app.widget.EntryKind
import app.widget.ServiceResolver
import no.midedex.app.R

class WidgetConfigActivity : FragmentActivity() {
    /**
     * Zero counts as no widget. If the intent gives no id, or gives 0, onCreate ends the activity.
     */
    var appWidgetId = 0
    /**
     * Starts from the intent extra and is forced to true for EPG widgets. It decides how onClick
     * changes the selection.
     */
    var multiSelect = false
    var epgMode = false
    var stateHolder: ShortcutAdapter? = null
    lateinit var binding: ViewBindingHolder

    /**
     * Each lazy is built on first access under a lock. The connectivity value is used as an
     * IConnectivityManager.
     */
    val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 0))
    val connectivityLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 1))
    val apiWrapper: ApiWrapper<ChannelApi> = get(Qualifiers.CHANNEL_API)
    /**
     * onClick indexes into this list. Each entry's selected flag holds the selection state.
     */
    val selectedChannels = ArrayList<ChannelWrapper>()
    val widgetStoreLazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 2)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras: Bundle? = getIntent().getExtras()
        if (extras != null) {
            this.appWidgetId = extras.getInt("appWidgetId", 0)
            this.multiSelect =
                extras.getBoolean("WIDGET.CONFIG.EXTRA_MULTI_SELECT", false)
        }
        val logger = Logger3.logger
        logger.debugMessage("appWidgetId=" + this.appWidgetId)
        // multiSelect must already hold the intent's value here, because getWidgetType falls back
        // on it when the widget has no provider info. With multi-select requested and no info, the
        // widget resolves to EPG.
        if (getWidgetType(this.appWidgetId) === EntryKind.EPG) {
            this.epgMode = true
            this.multiSelect = true
        }
        // getWidgetType has already run with this id. A zero id still ends the activity before any
        // layout is shown.
        if (this.appWidgetId == 0) {
            logger.errorMessage("Widget configuration started with invalid app widget id " + this.appWidgetId)
            finish()
            return
        }
        // This is asked a second time, after multiSelect may have been forced to true. An EPG
        // provider therefore gives EPG again.
        val entryKind = getWidgetType(this.appWidgetId)
        val accessSource = when (entryKind) {
            EntryKind.EPG -> WidgetType.EPG
            EntryKind.SHORTCUT -> WidgetType.SHORTCUT
        }
        val root: View = layoutInflater.inflate(R.layout.widget_config_activity, null as ViewGroup?, false)
        // id always holds the view looked up last, so the exception below names the first view
        // that is missing.
        var id = R.id.description
        val descriptionView = ViewBindings.findChildViewById<TextView>(root, id)
        if (descriptionView != null) {
            id = R.id.image
            val imageView = ViewBindings.findChildViewById<ImageView>(root, id)
            if (imageView != null) {
                id = R.id.program_grid
                val programGridView = ViewBindings.findChildViewById<GridView>(root, id)
                if (programGridView != null) {
                    id = R.id.setup_button
                    val setupButtonView = ViewBindings.findChildViewById<Button>(root, id)
                    if (setupButtonView != null) {
                        id = R.id.title
                        val titleView = ViewBindings.findChildViewById<TextView>(root, id)
                        if (titleView != null) {
                            // The binding is filled only after all five views have been found.
                            this.binding = ViewBindingHolder(0)
                            this.binding.headerText = descriptionView
                            this.binding.grid = programGridView
                            this.binding.button = setupButtonView
                            this.binding.labelText = titleView
                            setContentView(root as ConstraintLayout)
                            (this.connectivityLazy.value as IConnectivityManager).start()
                            val scope = lifecycleScope
                            // loadConfig runs on the activity's lifecycleScope, so it is cancelled
                            // when the activity is destroyed.
                            scope.launch { loadConfig(this@WidgetConfigActivity) }
                            when (accessSource) {
                                WidgetType.EPG -> {
                                    (this.binding.labelText as TextView).setText(applicationContext.getString(R.string.widget_epg_label))
                                    (this.binding.headerText as TextView).setText(applicationContext.getString(R.string.widget_epg_header))
                                }
                                WidgetType.SHORTCUT -> {
                                    (this.binding.labelText as TextView).setText(applicationContext.getString(R.string.widget_last_watched_label))
                                    (this.binding.headerText as TextView).setText(applicationContext.getString(R.string.widget_last_watched_header))
                                }
                            }
                            (this.binding.button as Button).setOnClickListener(ActionClickListener(this, 0, accessSource))
                            return
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above returned null. getResourceName turns the id
        // into its resource name.
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
    }

    /**
     * Multi-select toggles the tapped channel. Single-select clears every channel and then selects
     * the tapped one. An index outside the channels throws.
     */
    fun onClick(index: Int) {
        // For example, with channels A (selected) and B (not selected), onClick(1) in multi-select
        // mode leaves both selected. In single-select mode it leaves only B selected.
        if (multiSelect) {
            selectedChannels[index].selected = !selectedChannels[index].selected
        } else {
            selectedChannels.forEach { it.selected = false }
            selectedChannels[index].selected = true
        }
        // With no adapter set, the selection changes without a redraw.
        stateHolder?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        (this.connectivityLazy.value as IConnectivityManager).stop()
    }

    /**
     * Matches the provider's short class name against the two provider names. An EPG match also
     * sets multiSelect to true. Any other provider is logged and treated as a shortcut widget.
     * Without widget info or a provider, the result follows multiSelect.
     */
    fun getWidgetType(appWidgetId: Int): EntryKind {
        val appWidgetInfo =
            AppWidgetManager.getInstance(this.applicationContext).getAppWidgetInfo(appWidgetId)
        val logger: Logger2 = Logger3.logger
        logger.debugMessage("Widget Provider: " + appWidgetInfo?.provider.toString())
        if (appWidgetInfo == null || appWidgetInfo.provider == null) {
            return if (this.multiSelect) EntryKind.EPG else EntryKind.SHORTCUT
        }
        val shortClassName = appWidgetInfo.provider.shortClassName
        return when {
            shortClassName.contains("no.midedex.app.widget.epg.EpgWidgetProvider") -> {
                this.multiSelect = true
                EntryKind.EPG
            }

            appWidgetInfo.provider.shortClassName.contains(
                "no.midedex.app.widget.shortcut.ShortcutWidgetProvider"
            ) -> EntryKind.SHORTCUT

            else -> {
                logger.errorMessage(
                    "Could not match widget provider " + appWidgetInfo.provider.shortClassName
                )
                EntryKind.SHORTCUT
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Four columns in portrait, six otherwise
        (this.binding.grid as GridView).setNumColumns(if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 4 else 6)
    }

    /**
     * Holds the same zero value that onCreate checks appWidgetId against.
     */
    companion object {
        const val INVALID_WIDGET_ID = 0
    }
}
