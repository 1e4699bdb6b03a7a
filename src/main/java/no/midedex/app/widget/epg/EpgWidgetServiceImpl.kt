package no.midedex.app.widget.epg

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * The adapter service the programme-guide widget's list binds to (EpgWidgetProvider sets it as the
 * remote adapter); each widget gets its own factory, keyed by the intent's data URI.
 */
class EpgWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = EpgRemoteViewsFactory(applicationContext, intent)
}
