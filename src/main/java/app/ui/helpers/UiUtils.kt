/*
 * Opens web links in a browser, reports launches of external apps to analytics, and provides two
 * Compose widgets: a circular image and a search field. openLink asks getDefaultBrowserPackage for
 * the default handler of http links and passes it to createViewIntent. createViewIntent adds
 * Custom Tabs extras only when that handler is Chrome. resolveBrowser uses the same lookup but
 * reports a package through a callback instead of opening anything. The object has no fields, so
 * the functions share no state and can be called in any order.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.EvteTixProvider
import app.analytics.AnalyticsTracker
import app.analytics2.InstallState
import app.analytics2.LaunchExternalAppEvent
import app.analytics2.MultiTypeEvent
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import timber.log.Timber
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalDimensions
import app.theme.asColor
import search.SearchSlots
import search.focusIndicator
import kotlin.math.sqrt
import no.midedex.app.R

object UiUtils {

    /**
     * The analytics event is built from the resolved URL and title strings, not the resource ids,
     * and is sent before the activity is started.
     */
    fun openLink(context: Context, urlRes: Int, titleRes: Int, track: (MultiTypeEvent) -> Unit) {
        val url = context.getString(urlRes)
        val uri = Uri.parse(url)
        val title = context.getString(titleRes)
        track(MultiTypeEvent(1, url, title))
        // The chooser wraps the view intent; when Chrome is the default, that intent is already
        // pinned to Chrome's package.
        context.startActivity(
            Intent.createChooser(createViewIntent(getDefaultBrowserPackage(context), uri), context.getString(R.string.open_with))
        )
    }

    /**
     * A null tracking value is allowed; the event then carries null element id and name.
     */
    fun trackExternalApp(
        tracker: AnalyticsTracker,
        appInstalled: InstallState,
        evteTixProvider: EvteTixProvider,
        tracking: Tracking?,
    ) {
        val providerId = evteTixProvider.providerId
        if (providerId != null) {
            // The event is sent only when providerId is set, and tracker must be an AnalyticsTracker
            // or the cast throws.
            val event = LaunchExternalAppEvent(appInstalled, tracking?.elementId, tracking?.elementName, providerId)
            (tracker as AnalyticsTracker).track(event)
        } else {
            Timber.w("Tried to track ${LaunchExternalAppEvent::class.java.simpleName} for provider with null providerId.")
        }
    }

    /**
     * The callback runs synchronously, exactly once. It receives the default browser if it is one
     * of the listed packages or starts with org.mozilla., otherwise Chrome if installed, otherwise
     * null. For example, a default of com.example.browser with Chrome installed yields
     * com.android.chrome. A null default also falls into the Chrome check, because null differs
     * from every listed name and satisfies the null test.
     */
    fun resolveBrowser(context: Context, onResolved: (String?) -> Unit) {
        val defaultBrowser = getDefaultBrowserPackage(context)
        if (defaultBrowser != "com.android.chrome" && defaultBrowser != "com.vivaldi.browser" &&
            defaultBrowser != "com.brave.browser" &&
            defaultBrowser != "com.opera.browser" &&
            defaultBrowser != "com.android.browser" &&
            (defaultBrowser == null || !defaultBrowser.startsWith("org.mozilla."))
        ) {
            var info: PackageInfo? = null
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves info null.
                info = context.packageManager.getPackageInfo("com.android.chrome", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Chrome is not installed.
            }
            if (info != null) {
                onResolved("com.android.chrome")
            } else {
                // The logged value is the rejected default and may be null.
                Timber.d("User failed to use default browser: $defaultBrowser")
                onResolved(null)
            }
        } else {
            onResolved(defaultBrowser)
        }
    }

    @Composable
    fun CircleImage(url: String, contentDescription: String, modifier: Modifier, placeholder: Int? = null) {
        // Only the transformation is remembered; the image request is rebuilt on every
        // recomposition.
        val circleCrop = remember { CircleCropTransformation() }
        val builder = ImageRequest.Builder(LocalContext.current)
        builder.transformations(listOf(circleCrop).toList())
        if (placeholder != null) {
            builder.placeholder(placeholder)
        }
        builder.data(url)
        // The test tag is appended after the caller's modifier, so it applies on top of whatever
        // the caller passed.
        AsyncImage(builder.build(), contentDescription, modifier.testTag("TEST_TAG_CIRCLE_IMAGE"))
    }

    /**
     * onSearch fires on every keystroke and again when the keyboard's search action is pressed, so
     * callers see the same query twice in that case.
     */
    @Composable
    fun SearchField(
        modifier: Modifier = Modifier,
        initialQuery: String,
        enabled: Boolean = true,
        onSearch: (String) -> Unit,
    ) {
        // Keying on initialQuery resets the field to the new initial value whenever the caller
        // changes it, discarding typed text; otherwise the text survives configuration changes.
        val queryState = rememberSaveable(initialQuery) { mutableStateOf(initialQuery) }
        val colors = LocalAppColors.current
        // The controller can be null, in which case the keyboard is simply not hidden.
        val keyboardController = LocalSoftwareKeyboardController.current
        val configuration = LocalConfiguration.current
        // Grows the field with the user's font scale.
        val fieldHeight = remember(configuration.fontScale) { 60.dp * sqrt(configuration.fontScale) }
        OutlinedTextField(
            value = queryState.value,
            onValueChange = { value ->
                queryState.value = value
                onSearch(value)
            },
            modifier = modifier
                .focusIndicator(enabled, 1)
                .fillMaxWidth(1f)
                .padding(LocalDimensions.current.spacing.large.dp)
                .height(fieldHeight)
                .testTag("TEST_TAG_SEARCH"),
            label = SearchSlots.label,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                onSearch(queryState.value)
                keyboardController?.hide()
            }),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = colors.foregroundPrimary.asColor(),
                cursorColor = colors.accent.asColor(),
                focusedBorderColor = colors.accent.asColor(),
                unfocusedBorderColor = colors.accent.asColor(),
                disabledLabelColor = colors.accent.asColor(),
                placeholderColor = colors.accent.asColor(),
            ),
        )
    }

    /**
     * Only the exact package name com.android.chrome gets the Custom Tabs extras. Any other value,
     * including null, yields a plain VIEW intent with no package, leaving resolution to the
     * system.
     */
    fun createViewIntent(browserPackage: String?, uri: Uri): Intent {
        val intent: Intent
        if (browserPackage == "com.android.chrome") {
            intent = Intent("android.intent.action.VIEW")
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            // Under the Custom Tabs protocol, the presence of the session key, even with a null
            // binder, is what marks the intent as a Custom Tabs request.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val bundle = Bundle()
                bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(bundle)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtras(Bundle())
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
            // Pinning the package makes Chrome handle the link even though the intent goes through
            // a chooser.
            intent.setPackage("com.android.chrome")
            intent.data = uri
        } else {
            intent = Intent("android.intent.action.VIEW", uri)
        }
        return intent
    }

    /**
     * Resolves a VIEW intent for a bare http URI and returns the package of the matched activity,
     * or null when nothing resolves or the result has no activity info.
     */
    fun getDefaultBrowserPackage(context: Context): String? {
        val intent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        val info = context.packageManager.resolveActivity(intent, 65536)
        if (info != null) {
            val activityInfo = info.activityInfo
            if (activityInfo != null) {
                return activityInfo.packageName
            }
        }
        return null
    }

}
