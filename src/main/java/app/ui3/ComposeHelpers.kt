/*
 * Static helpers for Android resource and theme lookups, for launching the system media-output
 * panel and the Play in-app review flow, for naming sync modes, for argument checks, and for the
 * Compose pieces of a provider-selection dialog and a season selector. AssetDialog builds a
 * full-screen dialog from ProviderSelectorContent (close button), ProviderHeader (title) and
 * ProviderVariantCards. SeasonSelector shows a horizontal row of SeasonCard items on narrow
 * screens. On wide screens it shows a header that opens SeasonList in a full-screen dialog. The
 * header and SeasonList share one remembered MutableState that opens and closes that list.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.compose.SpacingSize
import buttons.IconButtonModel
import buttons.TextButtonModel
import cards.VariantCards
import coil.compose.AsyncImage
import com.google.android.play.core.review.ReviewManagerFactory
import common.Buttons
import common.initialFocus
import device.DeviceType
import dialogs.DialogParts
import dialogs.Dialogs
import dimens.Spacing
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.Season
import no.midedex.api.models.title.EvteTixProvider
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography
import timber.log.Timber
import ui.HorizontalSpacer
import ui.VerticalSpacer
import java.io.IOException
import no.midedex.app.R

abstract class ComposeHelpers {


    companion object {

        /**
         * Ids at or below 0xFFFFFF are returned as their decimal text with no lookup, so 5 gives
         * "5". Larger ids are resolved to their full resource name, and an id the resources do not
         * know falls back to its decimal text instead of throwing.
         */
        @JvmStatic fun resourceIdToName(context: Context, resId: Int): String = if (resId <= 0xFFFFFF) resId.toString() else try { context.resources.getResourceName(resId) } catch (e: Resources.NotFoundException) { resId.toString() }


        /**
         * resolveRefs is true, so attributes that point at other resources are followed to the
         * final value. A theme without the attribute yields null rather than an empty TypedValue.
         */
        @JvmStatic fun resolveThemeAttribute(context: Context, attribute: Int): TypedValue? {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(attribute, value, true)) value else null
        }

        /**
         * Only a resolved value of boolean type is read, as data != 0. An unresolved attribute, or
         * one resolved to another type such as a colour, returns the caller's default.
         */
        @JvmStatic fun getBooleanThemeAttribute(context: Context, attribute: Int, default: Boolean): Boolean {
            val value = resolveThemeAttribute(context, attribute)
            return if (value?.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else default
        }

        /**
         * The exception message names the caller and the attribute's resource name;
         * getResourceName is called only on this failure path.
         */
        @JvmStatic fun requireThemeAttribute(attribute: Int, context: Context, caller: String?): TypedValue {
            return resolveThemeAttribute(context, attribute)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        caller,
                        context.resources.getResourceName(attribute)
                    )
                )
        }

        /**
         * Despite the "has" name, this also starts the panel: the first matching activity that
         * belongs to a system or updated-system app is launched and true is returned. If no such
         * activity exists, nothing is started and the result is false. FLAG_ACTIVITY_NEW_TASK is
         * set because context may not be an Activity.
         */
        @JvmStatic fun hasMediaOutputSettings(context: Context): Boolean {
            val intent = Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction("com.android.settings.panel.action.MEDIA_OUTPUT")
                .putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.packageName)

            val activities = context.packageManager.queryIntentActivities(intent, 0)

            for (it in activities) {
                // A missing activityInfo, applicationInfo or flags makes the elvis run continue,
                // so that entry is skipped instead of counted as a match.
                if ((it.activityInfo?.applicationInfo?.flags?.and(ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) ?: continue) != 0) {
                    context.startActivity(intent)
                    return true
                }
            }

            return false
        }

        /**
         * The manager is built from the application context, but the flow is launched with the
         * activity itself, after the request completes asynchronously.
         */
        @JvmStatic fun requestInAppReview(activity: FragmentActivity) {
            val manager = ReviewManagerFactory.create(activity.applicationContext)
            // A failed request (no Play Store, or not the official one) shows nothing.
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
            }
        }

        /**
         * Only 0, 1 and 2 have names; any other value is reported with its number, so 7 gives
         * "Invalid(value=7)".
         */
        @JvmStatic fun describeSyncMode(mode: Int): String = when {
            isSameInt(mode, 0) -> "Blocking"
            isSameInt(
                mode,
                1
            ) -> "Optional"
            isSameInt(mode, 2) -> "Async"
            else -> "Invalid(value=$mode)"
        }

        /**
         * The caller's modifier goes to the icon, not to the outer box. The box always has 8dp
         * padding, a fixed 24dp size and the click handler, so callers cannot resize the touch
         * area through modifier.
         */
        @JvmStatic
        @Composable
        fun DetailViewCloseButton(modifier: Modifier, onClick: () -> Unit) {
            Box(
                modifier = Modifier.padding(8.dp).size(24.dp).clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.icon_action_close),
                    stringResource(R.string.dialog_ok),
                    modifier.testTag("DETAIL_VIEW_CLOSE_BUTTON"),
                    tint = LocalColors.current.iconTint
                )
            }
        }

        /**
         * Uses the cast description string as the button label, and the caller's modifier gets the
         * test tag appended.
         */
        @JvmStatic
        @Composable
        fun ProviderSelectorButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
            val description = stringResource(R.string.cast_description)
            Buttons.textButton(
                TextButtonModel(description, true),
                modifier.testTag("TEST_TAG_PROVIDER_SELECTOR_BUTTON"),
                onClick = onClick
            )
        }

        @JvmStatic
        @Composable
        fun ProviderSelectorContent(modifier: Modifier = Modifier, onClick: () -> Unit) {
            // On TV nothing is shown: the close button is for touch screens.
            if (!DeviceType.isTv()) {
                // The row fills the width and arranges to the end, which puts the close button at
                // the right edge. The same modifier is passed to both the row and the button's
                // icon.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DetailViewCloseButton(modifier, onClick)
                }
            }
        }

        @JvmStatic
        @Composable
        fun ProviderHeader(strId: String) {
            // strId is substituted into the provider_header format string before it is shown as
            // the title.
            val headerText = stringResource(R.string.provider_header, strId)
            Column(
                modifier = Modifier.padding(Spacing.medium),
                verticalArrangement = Arrangement.spacedBy(Spacing.small)
            ) {
                ProviderSelectorTitle(headerText)
            }
        }

        @JvmStatic
        @Composable
        fun KeyArtOrTitle(
            title: String,
            keyArtUrl: String?,
            textAlign: TextAlign?,
            isFilledHeight: Boolean,
        ) {
            // A non-null URL always shows the image, even when loading fails. Only a null URL
            // shows the title text, with the given alignment.
            if (keyArtUrl != null) {
                // The height is converted to pixels for the query. For example, 100.dp at density
                // 2.0 produces "?height=200&lossless=true" after the URL.
                val density = LocalDensity.current
                val height = LocalDimensions.current.sizes.keyArtHeight
                // The request URL is rebuilt only when keyArtUrl changes; a new density alone does
                // not rebuild it.
                val requestKeyArtUrl = remember(keyArtUrl) {
                    // ask for an image matching the rendered height in pixels
                    StringBuilder(keyArtUrl).append("?height=" + with(density) { height.roundToPx() }).append("&lossless=true").toString()
                }
                Timber.d("KeyArt link: $requestKeyArtUrl")
                AsyncImage(requestKeyArtUrl, title, Modifier.height(height))
                // The spacer follows the image only; the text branch adds no spacing.
                VerticalSpacer(SpacingSize.Small)
            } else {
                Text(title, textAlign = textAlign, style = LocalTypography.current.title)
            }
        }

        /**
         * Items arrive as List<*> and are cast one by one, so an element that is not a
         * ProviderVariant throws ClassCastException while composing. The column width is capped at
         * 344dp.
         */
        @JvmStatic
        @Composable
        fun ProviderVariantCards(
            providerVariants: List<*>,
            onClick: (EvteTixProvider) -> Any?,
            modifier: Modifier = Modifier,
            defaultOnClick: (ProviderVariant) -> Unit,
        ) {
            Column(
                modifier = Modifier.widthIn(max = 344.dp).testTag("TEST_TAG_PROVIDER_VARIANT_CARDS_CONTAINER"),
                verticalArrangement = Arrangement.spacedBy(Spacing.small),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                providerVariants.forEachIndexed { index, item ->
                    val variant = item as ProviderVariant
                    // On TV only the first card requests initial focus; on other devices no card
                    // does.
                    val cardModifier = Modifier.initialFocus(DeviceType.isTv() && index == 0).fillMaxWidth()
                    VariantCards.variantCard(variant, onClick, cardModifier) { defaultOnClick(variant) }
                }
            }
        }

        @JvmStatic
        @Composable
        fun SeasonCard(
            season: String,
            selectedSeasonId: String?,
            showTurkishPrivacyNotice: Boolean,
            seasonLabel: String?,
            modifier: Modifier = Modifier,
            onClick: (String) -> Unit,
        ) {
            // With a label the text reads "<label> <season>", for example "Season" and "3" give
            // "Season 3"; without one it is the season string alone.
            val actual = seasonLabel?.let { "$it $season" } ?: season
            // A null selectedSeasonId never matches, so every card is drawn collapsed when nothing
            // is selected.
            val isExpanded = season.equals(selectedSeasonId)
            // The selected card is an icon button on the selected background and invokes onClick
            // through the button. Other cards are plain text in a clickable box.
            if (isExpanded) {
                Box(Modifier.height(Spacing.cardHeight).testTag("TEST_TAG_SEASON_CARD")) {
                    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                        val button = IconButtonModel(actual, R.drawable.icon_action_info, showTurkishPrivacyNotice)
                        val background = LocalColors.current.selectedBackground
                        val buttonModifier = Modifier.background(background, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                        Buttons.iconButton(button, buttonModifier) { onClick(season) }
                        HorizontalSpacer(SpacingSize.Small)
                    }
                }
            } else {
                Box(
                    Modifier.height(Spacing.cardHeight).clickable { onClick(season) }.testTag("TEST_TAG_SEASON_CARD")
                ) {
                    // The inner row is clickable only when showTurkishPrivacyNotice is true; the
                    // outer box is clickable in either case. Both carry the same test tag.
                    Row(
                        modifier = Modifier.clickable(enabled = showTurkishPrivacyNotice) { onClick(season) }.testTag("TEST_TAG_SEASON_CARD"),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(actual, style = LocalTypography.current.body)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun SeasonSelector(
            selectedSeason: Season?,
            seasons: List<*>,
            modifier: Modifier = Modifier,
            selectedSeasonIdOverride: String?,
            onClick: (Season) -> Unit,
            content: @Composable () -> Unit,
        ) {
            // The width class is read on every composition and decides between the inline row
            // layout and the header-plus-dialog layout.
            val isWide = DeviceType.isWide()
            if (!isWide) {
                Column(Modifier.testTag("TEST_TAG_SEASON_SELECTOR")) {
                    LazyRow(
                        Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = LocalDimensions.current.page.padding.horizontal),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // filterIsInstance silently drops entries that are not Season objects,
                        // unlike the cast in ProviderVariantCards. Selection is matched by label,
                        // not by id.
                        items(seasons.filterIsInstance<Season>()) { season ->
                            SeasonCard(season.label, selectedSeason?.label, true, null) { onClick(season) }
                        }
                    }
                    content()
                }
            } else {
                // The name stays empty when no season is selected, so the header then shows only
                // the prefix followed by a space.
                var seasonName = ""
                // With an override the prefix is empty, so the header text begins with a space,
                // for example " 2".
                val seasonPrefix = if (selectedSeasonIdOverride == null) stringResource(R.string.season) else ""
                // remember has no key, so the open or closed state survives recomposition but
                // resets to closed when the selector leaves the composition.
                val isExpanded = remember { mutableStateOf(false) }
                if (selectedSeason != null) {
                    seasonName = selectedSeason.label
                }
                Column(
                    Modifier.padding(horizontal = LocalDimensions.current.page.padding.horizontal).testTag("TEST_TAG_SEASON_SELECTOR")
                ) {
                    val dropdownIcon = if (isExpanded.value) R.drawable.icon_navigation_dropdown_up else R.drawable.icon_navigation_dropdown_down
                    // size counts every entry, including ones that are not Season objects. With
                    // one season or fewer, a button with an empty click handler replaces the
                    // toggling header.
                    if (seasons.size > 1) {
                        val headerText = "$seasonPrefix $seasonName"
                        val headerDescription = "$seasonPrefix $seasonName"
                        DialogParts.header(headerText, headerDescription, dropdownIcon) { isExpanded.value = !isExpanded.value }
                    } else {
                        val button = TextButtonModel("$seasonPrefix $seasonName", true)
                        Buttons.textButton(button, Modifier.testTag("TEST_TAG_DROPDOWN_ONE_SEASON")) { }
                    }
                    // The full-screen list is shown only while expanded. Dismissing goes through
                    // its own action on the same state.
                    if (isExpanded.value) {
                        Dialogs.fullScreen({ isExpanded.value = false }) {
                            // The override takes precedence over the selected label as the id the
                            // cards compare against. The same state object is handed over so the
                            // list can close itself.
                            SeasonList(selectedSeasonIdOverride ?: seasonName, seasons, seasonName, seasonPrefix, onClick, isExpanded)
                        }
                    }
                }
                // content is invoked after the column, so it is laid out outside that column.
                content()
            }
        }

        /** The seasons of the expanded selector, one card each; choosing one closes the list. */
        @Composable
        private fun SeasonList(
            selectedSeasonId: String?,
            seasons: List<*>,
            seasonName: String,
            seasonPrefix: String,
            onClick: (Season) -> Unit,
            isExpanded: MutableState<Boolean>,
        ) {
            Column(Modifier.fillMaxSize().background(LocalColors.current.dialogBackground).padding(Spacing.medium)) {
                // Tapping the header of the open list only closes it and selects nothing.
                DialogParts.header("$seasonPrefix $seasonName", "$seasonPrefix $seasonName", R.drawable.icon_navigation_dropdown_up) { isExpanded.value = false }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
                    items(seasons.filterIsInstance<Season>()) { season ->
                        SeasonCard(season.label, selectedSeasonId, true, seasonPrefix.takeIf { it.isNotEmpty() }) {
                            // The list is closed before onClick runs, so the selection callback
                            // sees the selector already collapsed.
                            isExpanded.value = false
                            onClick(season)
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun AssetDialog(
            assetName: String,
            variants: ArrayList<*>?,
            externalButtonState: (EvteTixProvider) -> Any?,
            modifier: Modifier = Modifier,
            onCancel: () -> Unit,
            onClick: (ProviderVariant) -> Unit,
        ) {
            // On TV the background is the overlay colour at 0.95 opacity. Other devices use the
            // dialog background directly.
            val bgColor = if (DeviceType.isTv()) {
                LocalColors.current.overlay.copy(alpha = 0.95f)
            } else {
                LocalColors.current.dialogBackground
            }
            // onCancel serves both as the dialog's dismiss action and as the close button's click,
            // so both routes end the same way.
            Dialogs.fullScreen(onCancel) {
                Column(
                    Modifier.fillMaxSize().background(bgColor).padding(Spacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ProviderSelectorContent(Modifier, onCancel)
                    ProviderHeader(assetName)
                    // A null variants list becomes empty, leaving only the close button and the
                    // header inside the dialog.
                    ProviderVariantCards(variants ?: emptyList<Any>(), externalButtonState, Modifier, onClick)
                }
            }
        }

        @JvmStatic
        @Composable
        fun ProviderSelectorTitle(headerText: String) {
            Text(
                headerText,
                Modifier.testTag("TEST_TAG_PROVIDER_SELECTOR_TITLE"),
                style = LocalTypography.current.title
            )
        }

        /**
         * intEquals and isSameInt both compare with ==; describeSyncMode uses the second.
         */
        @JvmStatic fun intEquals(int1: Int, int2: Int): Boolean = int1 == int2
        @JvmStatic fun isSameInt(int1: Int, int2: Int): Boolean = int1 == int2

        /**
         * A null string throws NullPointerException with the caller as its message, and an empty
         * one throws IllegalArgumentException. TextUtils.isEmpty checks length only, so "  "
         * passes.
         */
        @JvmStatic fun checkNotBlank(str: String?, caller: String?) {
            checkNotNull(str, caller)
            checkArgument(caller, !TextUtils.isEmpty(str))
        }
        @JvmStatic fun checkNotNull(a: Any?, caller: String?) { if (a == null) throw NullPointerException(caller) }
        /**
         * Null is accepted without a check; any non-null value must pass checkNotBlank.
         */
        @JvmStatic fun checkNullableNotBlank(a: String?, caller: String?) { a?.let { checkNotBlank(it, caller) } }
        @JvmStatic fun checkArgument(caller: String?, asserting: Boolean) { if (!asserting) throw IllegalArgumentException(caller) }
        /**
         * The first argument wins whenever it is non-null. For example, (null, "x") returns "x",
         * and (null, null) throws.
         */
        @JvmStatic fun firstNonNull(a: Any?, a1: Any?): Any = if (a != null) a else if (a1 != null) a1 else throw NullPointerException("Both parameters are null")
    }
}
