/*
 * Holds stateless helpers used from both Kotlin and Java (each function is @JvmStatic): string
 * interleaving, a start-over prompt, Compose pieces for cards, player controls and screens, a
 * mapping from playback sources to player metadata, a producer close helper, an encryption status
 * label and HTML escaping. The start-over prompt flows from showStartOverDialog, which picks the
 * activity's fragment manager and hosts ErrorDialog in a ComposeDialogFragment, or falls back to
 * showConfirmDialog's AlertDialog. Both paths report the user's answer through the same
 * onDismiss(Boolean) callback. StandardCard is built from ScheduledCardContent and CardTitle, and
 * all three read focus, press and hover from one interaction source.
 */
package helpers

import android.app.Activity
import android.app.AlertDialog
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.compose.SpacingSize
import app.tv.compose.CardArtwork
import app.tv.layout.Dimens
import buttons.PrimaryButton
import buttons.SecondaryButton
import cardframe.CardFrame
import cardinfo.CardInfo
import common.initialFocus
import common.isTv
import content.ButtonLabel
import gb.player.StreamType
import java.lang.reflect.Field
import java.text.StringCharacterIterator
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import loading.LoadingPlaceholder
import metadata.ContentType
import metadata.PlayerMetadata
import no.midedex.api.models.card.Card
import no.midedex.api.models.title.Title
import overlays.cardOverlayColor
import playback.LiveSource
import playback.PlaybackSource
import playback.TitleSource
import playback.TrailerSource
import startover.ComposeDialogFragment
import support.UiSupport
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography
import theme.animateFocusScale
import ui.VerticalSpacer
import no.midedex.app.R


object UiHelpers {

    @JvmField
    var contextFieldCache: Field? = null

    @JvmField
    var contextFieldLoaded = false

    @JvmField
    var classCache: Class<*>? = null

    @JvmField
    var classCacheLoaded = false

    @JvmField
    var sessionFieldCache: Field? = null

    @JvmField
    var sessionFieldLoaded = false

    @JvmField
    var stateFieldCache: Field? = null

    @JvmField
    var stateFieldLoaded = false

    /**
     * Merges two strings character by character, starting with s1, so "ace" and "bd" give "abcde".
     * The StringBuilder is sized to the exact result length.
     */
    @JvmStatic
    fun interleaveStrings(s1: String, s2: String): String {
        // s1 must be as long as s2 or exactly one longer. Lengths 3 and 3 or 3 and 2 pass, while 2
        // and 3 (difference -1) or 4 and 2 (difference 2) throw.
        if (s1.length - s2.length !in 0..1) {
            throw IllegalArgumentException("Invalid input received")
        }

        val result = StringBuilder(s1.length + s2.length)

        for (i in s1.indices) {
            result.append(s1[i])
            // This is false only on the last pass when s1 is the longer string, so its final
            // character ends the result alone.
            if (s2.length > i) {
                result.append(s2[i])
            }
        }

        return result.toString()
    }

    /**
     * Asks whether to start over and reports the answer through onDismiss, true meaning start
     * over. With no overlayLoader, nothing is shown and the answer is false.
     */
    @JvmStatic
    fun showStartOverDialog(
        context: Context,
        overlayLoader: Any?,
        card: Card?,
        onDismiss: (Boolean) -> Unit,
    ) {
        // The activity is searched by unwrapping ContextWrappers. If the first Activity found is
        // not a FragmentActivity, the safe cast gives null and the AlertDialog fallback is used.
        if (overlayLoader != null) {
            // The first Activity found while unwrapping the context chain.
            val activity = generateSequence<Context>(context) { ctx ->
                if (ctx is ContextWrapper) ctx.baseContext else null
            }.firstOrNull { it is Activity } as? FragmentActivity
            val activityFragmentManager = activity?.supportFragmentManager

            if (activityFragmentManager != null) {
                val title = context.getString(R.string.watch_prompt_title)
                // With no card this is null, and ErrorDialog then skips its subtitle line.
                val message = card?.title

                // Any dialog already shown under the tag is removed before a new one is added, so
                // at most one start-over dialog exists. The tag here must match the one passed to
                // show.
                val existingDialog = activityFragmentManager.findFragmentByTag("StartOverDialog")
                if (existingDialog != null) {
                    activityFragmentManager.beginTransaction().remove(existingDialog).commit()
                }

                // The dialog's buttons call onDismiss directly with their answer, so the caller
                // gets true only from the confirm button.
                ComposeDialogFragment { ErrorDialog(title, message, onDismiss) }.show(activityFragmentManager, "StartOverDialog")
            } else {
                // The fallback shows the same title with the generic confirm label, but not the
                // card title.
                val titleFallback = context.getString(R.string.watch_prompt_title)
                val confirmFallback = context.getString(R.string.confirm_fallback)
                showConfirmDialog(context, titleFallback, confirmFallback, onDismiss)
            }
        } else {
            // With no loader the caller still gets exactly one answer, false, so its flow
            // continues as if the prompt were declined.
            onDismiss.invoke(false)
        }
    }

    /**
     * Builds a three-button AlertDialog. The positive button answers true, and the negative and
     * neutral buttons both answer false.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, confirmLabel: String, onDismiss: (Boolean) -> Unit) {
        val builder = AlertDialog.Builder(context).setTitle(title)
        builder.setPositiveButton(confirmLabel) { _, _ -> onDismiss(true) }
        builder.setNegativeButton(context.getText(R.string.dialog_negative)) { _, _ -> onDismiss(false) }
        // The neutral handler dismisses the dialog itself before answering.
        val alertDialog = builder.setNeutralButton(R.string.dialog_neutral) { dialog, _ -> dialog.dismiss(); onDismiss(false) }.create()
        alertDialog.show()
        // Styling runs after show() because an AlertDialog creates its button views only when it
        // is shown.
        UiSupport.applyButtonStyle(alertDialog, DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * Draws a 12 dp tinted icon when visible is true and nothing otherwise. The size is added
     * after the caller's modifier, so the caller's constraints still apply.
     */
    @JvmStatic
    @Composable
    fun FavoriteIcon(modifier: Modifier, visible: Boolean) {
        if (visible) {
            Icon(
                painterResource(R.drawable.icon_cast),
                stringResource(R.string.cast_icon_description),
                modifier.size(12.dp).testTag("TEST_TAG_FAVORITE_ICON"),
                tint = LocalColors.current.iconTint
            )
        }
    }

    @JvmStatic
    @Composable
    fun BoxWithContent(visible: Boolean, content: @Composable () -> Unit) {
        // Box stacks its children, so the icon drawn second sits over the content rather than
        // beside it.
        Box {
            content()
            val iconSize = 15.dp
            // The icon is drawn after content. It is 15 by 15 with 5 of padding at its start and
            // aligned to the top end.
            FavoriteIcon(
                Modifier.width(iconSize).height(iconSize).padding(start = 5.dp).align(Alignment.TopEnd),
                visible
            )
        }
    }

    /**
     * Draws card artwork inside a focusable frame, optionally covered by a full-card colour layer.
     */
    @JvmStatic
    @Composable
    fun ScheduledCardContent(
        card: Card,
        isFocused: Boolean,
        isHovered: Boolean,
    ) {
        // The scheduled state, with the focus flag, decides the overlay colour.
        val scheduledState = rememberScheduledState(card) { card }
        val stateColor = cardOverlayColor(scheduledState.value?.value, isFocused)
        val cardSize = LocalDimensions.current.card.size
        CardFrame.FocusableCardFrame(isFocused, isHovered) {
            CardArtwork(card, cardSize.width, cardSize.height, isFocused)
            // A null colour means no overlay, so the artwork is shown untinted.
            if (stateColor != null) Box(Modifier.size(cardSize).background(stateColor))
        }
    }

    /**
     * A full-screen, scrollable column with a back row, a headline title and the caller's content.
     */
    @JvmStatic
    @Composable
    fun WindowInfo(
        label: String?,
        title: String,
        onBack: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        // The background comes before the inset padding, so the surface colour also fills behind
        // the system bars. The inset padding sits outside the scroll, so the insets stay fixed.
        // The screen padding sits inside the scroll and moves with the content.
        Column(
            Modifier
                .background(LocalColors.current.surface, RectangleShape)
                .windowInsetsPadding(WindowInsets.systemBars)
                .verticalScroll(rememberScrollState())
                .padding(Dimens.screenPadding.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing.dp)
        ) {
            UiSupport.BackButtonRow(label, onBack)
            Text(title, Modifier.padding(bottom = Dimens.titleBottomPadding.dp), style = LocalTypography.current.headlineSmall)
            content()
        }
    }

    /**
     * A round icon button whose only press feedback is a scale animation and an animated
     * background colour.
     */
    @JvmStatic
    @Composable
    fun PlayerControlButton(
        modifier: Modifier = Modifier,
        iconRes: Int,
        contentDescription: String,
        tint: Color = LocalColors.current.iconTint,
        size: Dp = LocalDimensions.current.playerControls.iconSize,
        onClick: () -> Unit,
    ) {
        // The interaction source is remembered so the pressed state survives recomposition. It is
        // passed to clickable, which is what makes the pressed state change.
        val interactionSource = remember { MutableInteractionSource() }
        val pressed by interactionSource.collectIsPressedAsState()
        val scale by animateFocusScale(pressed)
        // The target colour flips on press, and animateColorAsState eases between the two colours
        // instead of jumping.
        val backgroundColor = if (pressed) LocalColors.current.pressedBackground else LocalColors.current.background
        val animatedBackground by animateColorAsState(backgroundColor, label = "background")
        // The indication passed to clickable is null, so no ripple is drawn. The accessible label
        // lives on the Box's semantics, which is why the inner Icon passes a null description.
        Box(
            modifier
                .size(LocalDimensions.current.playerControls.buttonSize)
                .background(animatedBackground, CircleShape)
                .graphicsLayer(scaleX = scale, scaleY = scale)
                .clickable(interactionSource, null, onClick = onClick)
                .semantics { this.contentDescription = contentDescription },
            contentAlignment = Alignment.Center
        ) {
            Icon(painterResource(iconRes), null, Modifier.size(size).testTag("TEST_TAG_PLAYER_CONTROL_BUTTON"), tint = tint)
        }
    }

    /**
     * Lays out a card with its artwork and title, scaled while pressed. The states are read from
     * the caller's interaction source, and nothing here attaches it to a focusable or clickable
     * element. The caller must do that for focus, press or hover to ever change.
     */
    @JvmStatic
    @Composable
    fun StandardCard(
        card: Card,
        interactionSource: MutableInteractionSource,
        modifier: Modifier = Modifier,
    ) {
        val focused by interactionSource.collectIsFocusedAsState()
        val pressed by interactionSource.collectIsPressedAsState()
        val hovered by interactionSource.collectIsHoveredAsState()
        val scale by animateFocusScale(pressed)
        val cardSize = LocalDimensions.current.card.size
        // The column is wider than the card by the frame's extra width, so the frame border is not
        // clipped by the rectangle clip.
        Column(
            Modifier
                .width(CardFrame.extraCardWidth() + cardSize.width)
                .graphicsLayer(scaleX = scale, scaleY = scale)
                .clip(RectangleShape)
                .testTag("TEST_TAG_STANDARD_CARD")
        ) {
            ScheduledCardContent(card, focused, hovered)
            VerticalSpacer(SpacingSize.Small)
            // Details are shown when the card is focused, or always when not on a TV.
            val showDetails = focused || !isTv()
            // Details are hidden with alpha, not removed, so they keep their space and the layout
            // does not shift when focus moves.
            CardTitle(card, showDetails)
        }
    }

    /** A placeholder of the standard card size. */
    @JvmStatic
    @Composable
    fun Separator() {
        val cardSize = LocalDimensions.current.card.size
        LoadingPlaceholder(cardSize.width, cardSize.height)
    }

    /**
     * The start-over prompt's content: a title, an optional subtitle, a fixed body text and four
     * full-width buttons.
     */
    @JvmStatic
    @Composable
    fun ErrorDialog(
        title: String,
        subtitle: String?,
        onDismiss: (Boolean) -> Unit,
    ) {
        Box(
            Modifier
                .background(LocalColors.current.surface, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The fixed 300 dp width and vertical scroll keep long text inside the dialog on small
            // screens.
            Column(
                Modifier.width(300.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(title, textAlign = TextAlign.Center, style = LocalTypography.current.title)
                if (subtitle != null) {
                    Text(subtitle, textAlign = TextAlign.Center, style = LocalTypography.current.subtitle)
                }
                Text(stringResource(R.string.watch_prompt_body), textAlign = TextAlign.Center, style = LocalTypography.current.body)
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Only the first button requests initial focus (on TV). The first button
                    // answers true (start over), the others false.
                    PrimaryButton(
                        ButtonLabel(stringResource(R.string.confirm_fallback), true),
                        Modifier.initialFocus(isTv()).fillMaxWidth()
                    ) { onDismiss(true) }
                    SecondaryButton(ButtonLabel(stringResource(R.string.dialog_negative), true), Modifier.fillMaxWidth()) { onDismiss(false) }
                    SecondaryButton(ButtonLabel(stringResource(R.string.dont_show_again), true), Modifier.fillMaxWidth()) { onDismiss(false) }
                    SecondaryButton(ButtonLabel(stringResource(R.string.dialog_neutral), true), Modifier.fillMaxWidth()) { onDismiss(false) }
                }
            }
        }
    }

    /**
     * The title is one line, ellipsized. The details are fully opaque or fully transparent
     * depending on showDetails.
     */
    @JvmStatic
    @Composable
    fun CardTitle(card: Card, showDetails: Boolean) {
        Column {
            Text(card.title, overflow = TextOverflow.Ellipsis, maxLines = 1, style = LocalTypography.current.cardTitle)
            CardInfo.CardDetails(card, Modifier.alpha(if (showDetails) 1f else 0f))
        }
    }

    /**
     * Maps a playback source to player metadata for the given manifest URL.
     */
    @JvmStatic
    fun PlaybackSource.toPlayerMetadata(manifestUrl: String, title: Title?): PlayerMetadata {
        // The when is an expression with no else branch, so it must cover every PlaybackSource
        // subtype. A new subtype needs a branch here.
        val metadata = when (this) {
            is LiveSource -> {
                // Live metadata takes its names from the separate title argument, and the id is
                // empty when there is none. The channel and service come from the source, and no
                // content type is set.
                val id = title?.id ?: ""
                val channel = this.channel
                PlayerMetadata(
                    id = id,
                    channelId = channel.channelId.toString(),
                    name = title?.name,
                    streamType = StreamType.LIVE,
                    manifestUrl = manifestUrl,
                    seriesName = title?.seriesName,
                    serviceName = channel.serviceName,
                )
            }
            is TitleSource -> {
                val content = this.title
                val originChannel = content.originChannel
                val result = PlayerMetadata(
                    id = content.id,
                    channelId = originChannel?.channelId?.toString(),
                    name = content.name,
                    streamType = StreamType.ON_DEMAND,
                    manifestUrl = manifestUrl,
                    serviceName = content.originChannel?.serviceName,
                )
                // Series titles are tagged EPISODE and carry a series name, set after
                // construction. Other titles become MOVIE with no series name.
                if (content.isSeries) {
                    result.seriesName = content.seriesName
                    result.contentType = ContentType.EPISODE
                } else {
                    result.contentType = ContentType.MOVIE
                }
                result
            }
            is TrailerSource -> PlayerMetadata(
                id = this.id,
                name = this.name,
                streamType = StreamType.ON_DEMAND,
                manifestUrl = manifestUrl,
                contentType = ContentType.TRAILER,
            )
        }
        return metadata
    }

    /**
     * Suspends the producer until its channel is closed or the coroutine is cancelled. In either
     * case onClose runs, through the finally block.
     */
    @JvmStatic
    suspend fun ProducerScope<*>.awaitClose(onClose: () -> Unit) {
        // A ProducerScope is its coroutine's own Job, so this identity check fails when the
        // function is called from a child coroutine or another scope.
        check(coroutineContext[Job] === this@awaitClose) { "awaitClose() can only be invoked from the producer context" }
        try {
            // The continuation is resumed by the channel's close handler. A channel accepts only
            // one such handler, so this can run once per producer.
            suspendCancellableCoroutine<Unit> { continuation ->
                this@awaitClose.invokeOnClose { continuation.resume(Unit) }
            }
        } finally {
            onClose()
        }
    }

    /**
     * Returns a readable label for the device's storage encryption status, and never throws.
     */
    @JvmStatic
    fun Context.describeStorageEncryption(): String {
        return try {
            // If the service is missing, the non-null cast throws, and the catch turns that into
            // an "Encryption Unknown" label.
            val policyManager = getSystemService("device_policy") as DevicePolicyManager
            // The labels name the status codes. Any other code is reported with its number, for
            // example "Encryption Unknown status: 7".
            when (val status = policyManager.storageEncryptionStatus) {
                0 -> "Encryption Unsupported"
                1 -> "Encryption Inactive"
                2 -> "Encryption Activating"
                3 -> "Encryption Active"
                4 -> "Encryption Active Default Key"
                5 -> "Encryption Active Per User"
                else -> "Encryption Unknown status: $status"
            }
        } catch (e: Exception) {
            "Encryption Unknown: " + e.message
        }
    }

    /**
     * Escapes the five HTML-special characters and drops carriage returns and newlines. For
     * example, a<b & "c" followed by a newline becomes a&lt;b &amp; &quot;c&quot;.
     */
    @JvmStatic
    fun escapeHtml(text: String): String {
        val builder = StringBuilder()
        val iterator = StringCharacterIterator(text)
        var current = iterator.current()
        while (current != '\uffff') {
            // Each input character is read once and replaced by a fixed string, so an inserted
            // "&amp;" is never escaped a second time.
            val escaped = when (current) {
                '\n', '\r' -> ""
                '"' -> "&quot;"
                '<' -> "&lt;"
                '>' -> "&gt;"
                '&' -> "&amp;"
                '\'' -> "&#39;"
                else -> current.toString()
            }
            builder.append(escaped)
            // next() moves one character forward and returns DONE after the last one, which ends
            // the loop.
            current = iterator.next()
        }
        return builder.toString()
    }

}
