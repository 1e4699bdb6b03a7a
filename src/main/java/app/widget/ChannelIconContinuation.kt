package app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.api.models.epg.ITVChannel

suspend fun saveChannelIcon(context: Context, channel: ITVChannel, drawable: Drawable) {
    // LogoSaver runs on the IO dispatcher, keeping the file write off the caller's dispatcher.
    withContext(Dispatchers.IO) {
        LogoSaver(
            context,
            channel,
            drawable,
            null,
        ).invoke(this, null)
    }
}
