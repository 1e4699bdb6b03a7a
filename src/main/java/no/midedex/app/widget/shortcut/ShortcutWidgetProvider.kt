/*
 * Runs a shortcut widget whose list comes from ShortcutWidgetService and whose row taps return
 * here as one CLICK broadcast. The static buildRemoteViews wires the adapter and tap template for
 * a widget id and is used on update and on option changes. onReceive opens the main screen for a
 * tapped channel or the configuration screen for an add row, then lets the base class dispatch
 * standard widget broadcasts; deletePreferences receives the ids of removed widgets.
 */
package no.midedex.app.widget.shortcut

import no.midedex.analytics.Analytics
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import no.midedex.analytics.events.WidgetType
import no.midedex.analytics.events.WidgetSelected
import no.midedex.app.widget.deletePreferences
import app.logging.Logger3
import no.midedex.app.MainActivity
import no.midedex.app.R
import no.midedex.app.widget.WidgetConfigActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import no.midedex.app.widget.WidgetStoreRepository

class ShortcutWidgetProvider : AppWidgetProvider(), KoinComponent {

	companion object {
		fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
			val views = RemoteViews(context.packageName, R.layout.widget_shortcut)
			var intent = Intent(context, ShortcutWidgetService::class.java)
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
			intent.putExtra("com.strimmobile.widget.shortcut.SINGLE_ITEM", true)
			// Converted after both extras are set, the URI data includes the widget id and
			// single-item flag, so each widget's adapter intent is distinct and binds its own
			// list.
			intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
			views.setRemoteAdapter(R.id.widget_shortcut_list, intent)
			// The variable is reused for the tap template, whose URI data and request code both
			// vary with the widget id so PendingIntents of different widgets stay apart;
			// FLAG_MUTABLE on Android 12 and up lets row fill-in extras be merged.
			intent = Intent(context, ShortcutWidgetProvider::class.java)
			intent.action = "com.strimmobile.widget.shortcut.CLICK"
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
			intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
			views.setPendingIntentTemplate(
				R.id.widget_shortcut_list,
				PendingIntent.getBroadcast(
					context,
					appWidgetId,
					intent,
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
					else
						PendingIntent.FLAG_UPDATE_CURRENT
				)
			)
			return views
		}
	}

	private val widgetStore : WidgetStoreRepository by inject()
	private val channelOpener : Analytics by inject()

	override fun onAppWidgetOptionsChanged(
		context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int,
		options: Bundle
	) {
		Logger3.debugMessage("onAppWidgetOptionsChanged: $appWidgetId")
		// Any option change, such as a resize, rebuilds the full view set for that id.
		appWidgetManager.updateAppWidget(appWidgetId, ShortcutWidgetProvider.buildRemoteViews(context, appWidgetId))
	}

	override fun onDeleted(context: Context, appWidgetIds: IntArray) {
		deletePreferences(context, appWidgetIds)
		super.onDeleted(context, appWidgetIds)
	}

	override fun onReceive(context: Context, intent: Intent) {
		val action = intent.action
		val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

		Logger3.debugMessage("onReceive: $action")
		if (action == "com.strimmobile.widget.shortcut.CLICK") {
			val channelId = intent.getIntExtra("com.strimmobile.widget.CHANNEL_ID", 0)
			val serviceName = intent.getStringExtra("com.strimmobile.widget.SERVICE_NAME")
			// Channel id 0 means the row named no channel; then only a row carrying the ADD extra
			// opens configuration, and any other tap does nothing.
			if (channelId != 0) {
				val startIntent = Intent(context, MainActivity::class.java)
				startIntent.putExtra("com.strimmobile.widget.CHANNEL_ID", channelId)
				startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

				channelOpener.track(WidgetSelected(WidgetType.EPG, serviceName))
				context.startActivity(startIntent)
			} else if (intent.getBooleanExtra("com.strimmobile.widget.shortcut.ADD", false)) {
				// Unlike the programme-guide widget's setup action, no multi-select extra is sent.
				val configIntent = Intent(context, WidgetConfigActivity::class.java)
				configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
				configIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
				context.startActivity(configIntent)
			}
		}
		// Called last so standard widget broadcasts still reach onUpdate and onDeleted.
		super.onReceive(context, intent)
	}

	override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetIds: IntArray
	) {
		Logger3.debugMessage("onUpdate")
		for (appWidgetId in appWidgetIds) {
			val views = ShortcutWidgetProvider.buildRemoteViews(context, appWidgetId)
			appWidgetManager.updateAppWidget(appWidgetId, views)
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds)
	}
}
