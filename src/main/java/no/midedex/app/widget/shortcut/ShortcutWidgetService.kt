package no.midedex.app.widget.shortcut

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * The adapter service the channel shortcut widget's grid binds to (ShortcutWidgetProvider sets it
 * as the remote adapter).
 */
class ShortcutWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = ShortcutRemoteViewsFactory(applicationContext, intent)
}
