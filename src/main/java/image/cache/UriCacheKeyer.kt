package image.cache

import android.content.ContentResolver
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.net.Uri
import coil.request.Options

class UriCacheKeyer : coil.key.Keyer<Any> {
    override fun key(data: Any, options: Options): String? {
        // Throws ClassCastException when data is not a Uri; only Uri input is supported.
        data as Uri

        var cacheKey = data.toString()
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Add the current nightMode resource qualifier to resource uris; this ensures
            // that resources are cached separately for day or night.
            val configuration = options.context.resources.configuration
            // Only the night bits of uiMode are kept, so a night-mode resource key ends in "-32"
            // and a day-mode one in "-16".
            cacheKey += "-" + (configuration.uiMode and UI_MODE_NIGHT_MASK) }
        return cacheKey
    }
}
