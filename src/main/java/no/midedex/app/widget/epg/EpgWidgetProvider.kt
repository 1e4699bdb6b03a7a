/*
 * Runs a home-screen programme-guide widget, where each instance shows a list from
 * EpgWidgetService plus configure and refresh buttons, all wired to broadcasts that come back to
 * this provider. buildRemoteViews assembles those views on update and resize, and broadcastIntent
 * makes the PendingIntents, keyed by widget id. onEnabled starts one repeating alarm shared by all
 * instances and onDisabled cancels it. onReceive turns alarm, refresh, setup and list-click
 * actions into list reloads or activity launches, then hands the intent to the base class.
 */
package no.midedex.app.widget.epg

import no.midedex.analytics.Analytics
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.widget.RemoteViews
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.events.WidgetType
import no.midedex.analytics.events.WidgetSelected
import no.midedex.app.widget.notifyWidgetViewDataChanged
import no.midedex.app.widget.deletePreferences
import app.logging.Logger3
import no.midedex.app.MainActivity
import no.midedex.app.R
import no.midedex.app.widget.WidgetConfigActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import no.midedex.app.widget.WidgetStoreRepository
import no.midedex.utils.IClock

class EpgWidgetProvider : AppWidgetProvider(), KoinComponent {

	companion object {
		/**
		 * Android matches PendingIntents by request code plus action, data and component, not
		 * extras, so using the widget id as request code keeps one widget's intent from replacing
		 * another's under FLAG_UPDATE_CURRENT. With non-null flags, the intent's own URI, computed
		 * after the action and id are set, becomes its data; with null flags the data stays unset.
		 * FLAG_MUTABLE on Android 12 and up lets row fill-in extras be merged.
		 */
		fun broadcastIntent(
			context: Context,
			appWidgetId: Int,
			action: String?,
			flags: Int?
		): PendingIntent {
			val intent = Intent(context, EpgWidgetProvider::class.java)
			intent.action = action
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
			flags?.let { f ->
				intent.data = Uri.parse(intent.toUri(f))
			}
			return PendingIntent.getBroadcast(
				context,
				appWidgetId,
				intent,
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
				else
					PendingIntent.FLAG_UPDATE_CURRENT
			)
		}
	}

	fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
		val views = RemoteViews(context.packageName, R.layout.epg_widget)

		// Turning the intent, widget id included, into its URI data makes each widget's adapter
		// intent distinct, so every widget binds its own list.
		val intent = Intent(context, EpgWidgetService::class.java)
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
		intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

		views.setRemoteAdapter(R.id.active_program_list, intent)
		// The channel id and service name that the CLICK branch reads are not set here, so they
		// must come from each row's fill-in intent.
		views.setPendingIntentTemplate(
			R.id.active_program_list,
			broadcastIntent(context, appWidgetId, "com.strimmobile.widget.epg.CLICK", Intent.URI_INTENT_SCHEME)
		)

		// The config and refresh intents share the request code and have no data, but their
		// actions differ, so each stays a separate PendingIntent.
		views.setOnClickPendingIntent(
			R.id.widget_epg_config,
			broadcastIntent(context, appWidgetId,
				"com.strimmobile.widget.epg.SETUP",
				null
			)
		)

		views.setOnClickPendingIntent(
			R.id.widget_epg_refresh,
			broadcastIntent(context, appWidgetId,
				"com.strimmobile.widget.epg.REFRESH",
				null
			)
		)

		return views
	}

	private val channelOpener : Analytics by inject()
	private val clock : IClock by inject()
	private val widgetStore : WidgetStoreRepository by inject()

	override fun onAppWidgetOptionsChanged(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetId: Int,
		newOptions: Bundle
	) {
		Logger3.debugMessage("onAppWidgetOptionsChanged")
		appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, appWidgetId))
	}

	override fun onDeleted(context: Context, appWidgetIds: IntArray) {
		Logger3.debugMessage("onDeleted: $appWidgetIds")
		deletePreferences(context, appWidgetIds)
		super.onDeleted(context, appWidgetIds)
	}

	override fun onDisabled(context: Context) {
		Logger3.debugMessage("onDisabled")
		// Request code 0, the ALARM action and no data match the PendingIntent from onEnabled, so
		// this cancels that one shared alarm.
		val pendingIntent = broadcastIntent(context, 0, "com.strimmobile.widget.epg.ALARM", null)
		val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		alarmManager.cancel(pendingIntent)
		super.onDisabled(context)
	}

	override fun onEnabled(context: Context) {
		Logger3.debugMessage("onEnable")
		/**
		 * Refresh interval for widgets is 30 minutes.
		 */
		val pendingIntent = broadcastIntent(context, 0, "com.strimmobile.widget.epg.ALARM", null)
		// 1000 × 60 × 30 = 1,800,000 ms, used both as the first delay and as the repeat period.
		val interval: Long = 1000 * 60 * 30
		// The injected clock reports the system's elapsed realtime.
		val triggerTime: Long = clock.run { SystemClock.elapsedRealtime() } + interval
		val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, triggerTime, interval, pendingIntent)
		super.onEnabled(context)
	}

	override fun onReceive(context: Context, intent: Intent) {
		val action = intent.action
		// The alarm intent carries id 0, which the ALARM branch ignores.
		val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

		Logger3.debugMessage("onReceive: " + appWidgetId + " " + action)

		// System widget broadcasts match none of these actions and pass straight to the base
		// class.
		when (action) {
			"com.strimmobile.widget.epg.SETUP" -> {
				val configIntent = Intent(context, WidgetConfigActivity::class.java)
				configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
				configIntent.putExtra("WIDGET.CONFIG.EXTRA_MULTI_SELECT", true)
				configIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
				context.startActivity(configIntent)
			}
			"com.strimmobile.widget.epg.ALARM" -> {
				val appWidgetManager = AppWidgetManager.getInstance(context)
				// The alarm reloads every instance of this provider, whereas REFRESH reloads only
				// the widget that sent it.
				appWidgetManager?.let { manager ->
					val appWidgetIds = manager.getAppWidgetIds(ComponentName(context, EpgWidgetProvider::class.java))

					appWidgetIds?.let { ids ->
						Logger3.debugMessage("notifyWidgetViewDataChanged by alarm: " + ids.joinToString())
						manager.notifyAppWidgetViewDataChanged(ids, R.id.active_program_list)
					}
				}
			}
			"com.strimmobile.widget.epg.REFRESH" -> {
				notifyWidgetViewDataChanged(context, R.id.active_program_list, appWidgetId)
			}
			"com.strimmobile.widget.epg.CLICK" -> {
				val channelId = intent.getIntExtra("com.strimmobile.widget.CHANNEL_ID", 0)
				val serviceName = intent.getStringExtra("com.strimmobile.widget.SERVICE_NAME")
				// A missing channel id reads as 0 and the tap is ignored; the selection is tracked
				// before the main screen opens.
				if (channelId != 0) {
					val startIntent = Intent(context, MainActivity::class.java)
					startIntent.putExtra("com.strimmobile.widget.CHANNEL_ID", channelId)
					startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

					channelOpener.track(WidgetSelected(WidgetType.EPG, serviceName))
					context.startActivity(startIntent)
				}
			}
		}

		// Standard update, delete, enable and restore broadcasts reach the overrides here only
		// through this call.
		super.onReceive(context, intent)
	}

	override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
		Logger3.debugMessage("onRestored - oldWidgetIds: ${oldWidgetIds.joinToString()}, newWidgetIds: ${newWidgetIds.joinToString()}")
		val store = widgetStore
		// Stored preferences move only when every old id has a new counterpart.
		if (oldWidgetIds.isNotEmpty() && oldWidgetIds.size == newWidgetIds.size) {
			// runBlocking holds the calling thread until the store finishes, so the move completes
			// before the base class runs.
			runBlocking {
				store.restorePreferences(oldWidgetIds, newWidgetIds)
			}
		}
		super.onRestored(context, oldWidgetIds, newWidgetIds)
	}

	override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetIds: IntArray
	) {
		Logger3.debugMessage("onUpdate")
		for (i in appWidgetIds.indices) {
			val views = buildRemoteViews(context, appWidgetIds[i])
			appWidgetManager.updateAppWidget(appWidgetIds[i], views)
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds)
	}
}
