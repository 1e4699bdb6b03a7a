/*
 * Static helpers for device-type checks, small numeric, character, array and HTTP-header tasks,
 * and the Compose building blocks of the player screens. The device checks (automotive, tablet,
 * large screen, television) each store their first answer in a nullable companion field, and later
 * calls return that field. Higher-level composables are assembled from lower ones: ageSelector
 * uses backButton and ageOption, which draw through pillButton; numberPicker uses squareButton and
 * deleteButton; epgButtons places primaryButton, secondaryButton and buttonSpacer in one focusable
 * row. The composables keep no shared state beyond Compose's remembered values.
 */
package player

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.buttons.IconTextContent
import app.compose.FocusComposedModifier
import app.components.PlayerButton
import app.components.SecondaryButton
import app.evtetix.ButtonState
import app.tv.compose.CardTile
import app.tv.compose.scale
import app.tv.layout.Dimens
import app.ui4.MyListButton
import app.ui4.SkeletonItem
import common.isTv
import helpers.rememberScheduledValue
import no.midedex.api.IAuthenticator
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.EpgGridDetails
import no.midedex.api.models.card.currentLabel
import no.midedex.api.models.card.currentState
import no.midedex.api.models.card.scheduledBehavior
import no.midedex.api.models.supercoverpage.ProgressData
import no.midedex.api.models.swimlane.Swimlane
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography
import theme.animateInteractionScale
import zb.PlayerMode
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import no.midedex.app.R

@Suppress("UNCHECKED_CAST")
abstract class AppUtils {

    /**
     * Each cache below is null until the matching check first runs. Nothing in this class clears a
     * cache, so a later change such as a configuration change does not alter the stored answer.
     */
    companion object {
        @JvmField
        var cachedFeatureFlag: Boolean? = null

        /**
         * Filled by isLargeScreen only when resources are present; a null-resources call leaves it
         * null.
         */
        @JvmField
        var largeScreenCache: Boolean? = null

        @JvmField
        var cachedScreenFlag: Boolean? = null

        /**
         * Filled by isTablet from the first non-null Resources it receives; the answer is then
         * reused for every later Resources.
         */
        @JvmField
        var tabletCache: Boolean? = null

        @JvmField
        var cachedDeviceFlag: Boolean? = null

        /**
         * Null means not yet checked; isAutomotive sets it on its first call.
         */
        @JvmField
        var automotiveCache: Boolean? = null

        /**
         * Null means not yet checked; isTelevision sets it from three feature queries on its first
         * call.
         */
        @JvmField
        var televisionCache: Boolean? = null

        @JvmField
        var initialized: Boolean = false
        @JvmStatic
        fun isAutomotive(context: Context): Boolean {
            val packageManager = context.packageManager
            if (automotiveCache == null) {
                // The SDK guard means devices below API 26 are always reported as non-automotive,
                // without asking the package manager.
                automotiveCache = Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.automotive")
            }
            return automotiveCache!!
        }

        @JvmStatic
        fun isTablet(resources: Resources?): Boolean {
            // Returns false for null resources without touching the cache, so a later call with
            // real resources still decides.
            if (resources == null) {
                return false
            }
            if (tabletCache == null) {
                val configuration = resources.configuration
                // The mask keeps the size-class bits of screenLayout. At most 3 excludes the
                // xlarge class, and a smallest width of 600dp or more is required. For example, a
                // large-class device at 600dp counts; a normal-class device at 411dp does not.
                tabletCache = (configuration.screenLayout and 0xf) <= 3 && configuration.smallestScreenWidthDp >= 600
            }
            return tabletCache!!
        }

        @JvmStatic
        fun isLargeScreen(context: Context): Boolean {
            val resources = context.resources
            var result = false
            if (resources != null) {
                if (largeScreenCache == null) {
                    // Large means the xlarge size class (above 3) or anything isTablet accepts.
                    // Calling isTablet here can also fill tabletCache as a side effect.
                    if ((resources.configuration.screenLayout and 0xf) > 3 || isTablet(resources)) {
                        result = true
                    }
                    largeScreenCache = result
                }
                // Once cached, the stored value wins even if the current resources would answer
                // differently.
                result = largeScreenCache!!
            }
            // Stays false when the context has no resources, and that case is not cached.
            return result
        }

        @JvmStatic
        fun isTelevision(context: Context): Boolean {
            val packageManager = context.packageManager
            if (televisionCache == null) {
                // Any one of the three features is enough. The short-circuit stops at the first
                // feature found.
                televisionCache = packageManager.hasSystemFeature("com.google.android.tv") ||
                    packageManager.hasSystemFeature("android.hardware.type.television") ||
                    packageManager.hasSystemFeature("android.software.leanback")
            }
            return televisionCache!!
        }

        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // Combining both checks covers tabs and line breaks (isWhitespace) as well as
            // non-breaking spaces (isSpaceChar), which neither check covers alone.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // Example: start 10, stop 20, fraction 0.25 gives 0.25*20 + 0.75*10 = 12.5. Fractions
            // outside 0..1 extrapolate rather than clamp.
            return fraction * stop + (1 - fraction) * start
        }

        /**
         * The fraction comes first here, unlike lerp.
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            // Example: fraction 0.25, start 10, stop 20 gives (10*0.25)=2.5, rounded to 3, plus 10
            // = 13. Ties round upward, so -2.5 becomes -2.
            return ((stop - start).toDouble() * fraction).roundToInt() + start
        }

        @JvmStatic
        fun saturatedCast(value: Long): Int {
            // Values above Int range clamp instead of wrapping. For example, 3000000000L gives
            // Int.MAX_VALUE, where a plain toInt would give a negative number.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            // Exact equality is tried first, so identical characters never reach the case mapping.
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // The upper-case forms are compared first. Lower-casing those forms as well catches
            // characters whose upper-case forms differ but whose lower-case forms match.
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        @JvmStatic
        fun indexOf(array: IntArray, value: Int, start: Int, end: Int): Int {
            // The start index is inclusive and the end index exclusive. If start is at or past
            // end, the loop does not run and -1 is returned. An end past the array size throws as
            // soon as the scan reaches it.
            for (i in start until end) {
                if (array[i] == value) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun isEndToEnd(name: String): Boolean {
            // Returns false for the eight hop-by-hop header names, compared case-insensitively,
            // and true for every other name. For example, "keep-alive" is false and "Content-Type"
            // is true.
            return !"Connection".equals(name, ignoreCase = true) &&
                !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) &&
                !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                !"Upgrade".equals(name, ignoreCase = true)
        }

        @JvmStatic
        @Composable
        fun ageOption(age: Int, onClick: () -> Unit) {
            // The pill passes its current foreground colour into the lambda, so the number's
            // colour follows focus.
            pillButton(onClick) { color -> Text(age.toString(), color = color, style = LocalTypography.current.label) }
        }

        @JvmStatic
        @Composable
        fun backButton(onClick: () -> Unit) {
            Row {
                // The Row wrapper keeps the arrow pill inside its own row when placed in a Column.
                pillButton(onClick) { color -> Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = color) }
            }
        }

        @JvmStatic
        @Composable
        fun appLogo(modifier: Modifier = Modifier) {
            // The caller's modifier is applied first, then the fixed 160 by 42 dp size and the
            // test tag. The image is fitted inside that box and aligned to its start.
            Image(
                painterResource(R.drawable.logo_brightstream),
                stringResource(R.string.provider_logo_description),
                modifier.width(160.dp).height(42.dp).testTag("TEST_TAG_APP_LOGO"),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Fit
            )
        }

        @JvmStatic
        @Composable
        fun deleteButton(onClick: () -> Unit) {
            // The icon gets no content description; only the test tag identifies this button.
            squareButton(onClick, Modifier.testTag("TEST_TAG_DELETE_BUTTON")) { color ->
                Icon(Icons.Filled.Delete, contentDescription = null, tint = color)
            }
        }

        /**
         * Builds the action row for an EPG program, and the row's buttons change with login state
         * and the program's scheduled state. A signed-out user sees Log in and More info. For a
         * signed-in user, a planned program with a label shows a disabled reminder button and More
         * info. Any other state shows Watch live, a play button (disabled when expired), Start
         * over (only while live and not watching), the My List button and More info. One
         * FocusRequester is attached to at most one button, and a LaunchedEffect asks it for focus
         * once for each `details` value.
         */
        @JvmStatic
        @Composable
        fun epgButtons(
            details: EpgGridDetails,
            isWatching: Boolean,
            authenticator: IAuthenticator,
            externalButton: ButtonState?,
            onPrimaryButtonClick: () -> Unit,
            onLoginClick: () -> Unit,
            navigateToCoverPage: () -> Unit,
            playChannel: (Boolean) -> Unit,
        ) {
            // The current isAuthenticated() value is the initial value until the flow emits, so
            // the first frame already shows the right buttons.
            val isAuthenticated by authenticator.isAuthenticatedAsFlow().collectAsState(authenticator.isAuthenticated())
            // The flag is keyed on details, so a new program starts with false. Because it is
            // saveable, the restored true prevents a second focus request after recreation.
            val focusRequested = rememberSaveable(details) { mutableStateOf(false) }
            val focusRequester = remember { FocusRequester() }
            // Behavior, state and text always follow the current program, never a cached one.
            val behavior = rememberScheduledValue(details) { details.scheduledBehavior() }
            // Each of these three values is remembered per details and recomputed by
            // rememberScheduledValue, so the state and label can move from planned to live to
            // expired without new details.
            val scheduledState = rememberScheduledValue(details) { details.currentState() }
            val scheduledText = rememberScheduledValue(details) { details.currentLabel() }
            val currentState = scheduledState.value
            // A planned program with a text focuses the "more info" button instead of the primary one
            val focusMoreInfo = if (currentState?.value == BehaviorState.Planned) {
                // The more-info focus needs both a label and a signed-in user. Otherwise no other
                // button carries the requester in the planned branch.
                scheduledText.value?.value != null && isAuthenticated
            } else {
                false
            }
            // This flag is used only to decide the spacer after the play button. The play icon and
            // label repeat the same check themselves.
            val hasExternalButton = details.isExternal() && externalButton != null
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.medium.dp)) {
                // This starts as a plain Modifier. It gains the focus requester only at the More
                // info step, after the other buttons have already read it, so that requester
                // reaches More info alone.
                var buttonModifier: Modifier = Modifier
                if (isAuthenticated) {
                    val behaviorState = scheduledState.value?.value
                    if (behaviorState == BehaviorState.Planned) {
                        val plannedText = scheduledText.value?.value
                        if (plannedText != null) {
                            // The label is lowercased with Locale.ROOT before being formatted into
                            // the string. For example, a label "Tomorrow" is inserted as
                            // "tomorrow".
                            val label = stringResource(R.string.play_episode, plannedText.lowercase(Locale.ROOT))
                            // The planned button is always passed enabled = false. If the planned
                            // state has no label, this branch shows no primary button at all.
                            primaryButton(R.drawable.icon_action_reminder, Modifier.testTag("TEST_TAG_BUTTON_BUTTON_PLANNED"), label, onPrimaryButtonClick, false)
                            // Each spacer is itself a Row child, so the Row's spacedBy gap appears
                            // on both sides of it, in addition to its own 2dp width.
                            buttonSpacer()
                        }
                    } else {
                        val watchIcon = if (isWatching) R.drawable.icon_action_watching else R.drawable.icon_action_add
                        // Passing false to playChannel plays live. The Start over button passes
                        // true.
                        secondaryButton(R.string.watch_live, watchIcon, Modifier.testTag("TEST_TAG_BUTTON_WATCH_CHANNEL")) { playChannel(false) }
                        buttonSpacer()
                        val behaviorValue = behavior.value
                        val playLabel: String
                        val playIcon: Int
                        // A PlayChannel target takes precedence over an external button. The plain
                        // play label and icon are the fallback for every other case.
                        if (behaviorValue?.target == BehaviorTarget.PlayChannel) {
                            playLabel = stringResource(R.string.play)
                            playIcon = R.drawable.icon_play
                        } else if (details.isExternal() && externalButton != null) {
                            // When the external button has no icon, the watching icon is used.
                            playIcon = externalButton.icon ?: R.drawable.icon_action_watching
                            playLabel = externalButton.text
                        } else {
                            playLabel = stringResource(R.string.play)
                            playIcon = R.drawable.icon_play
                        }
                        // Only the Expired state disables play. A null state leaves it enabled.
                        val playEnabled = scheduledState.value?.value != BehaviorState.Expired
                        primaryButton(
                            playIcon,
                            buttonModifier.focusRequester(focusRequester).testTag("TEST_TAG_BUTTON_PLAY"),
                            playLabel,
                            onPrimaryButtonClick,
                            playEnabled,
                        )
                        if (hasExternalButton) {
                            buttonSpacer()
                        }
                        // Start over appears only while the program is live and the user is not
                        // already watching it.
                        if (scheduledState.value?.value == BehaviorState.Live && !isWatching) {
                            secondaryButton(R.string.watch_from_start, R.drawable.icon_player_start_over, buttonModifier.testTag("TEST_TAG_BUTTON_START_OVER")) { playChannel(true) }
                        }
                        // A null isInMyList is treated as not in the list. A missing link leaves
                        // href null for MyListButton.
                        val inMyList = details.isInMyList ?: false
                        val href = details._links?.myList?.href
                        MyListButton(
                            inMyList,
                            href,
                            details.title,
                            PlayerMode.PLAYER,
                            buttonModifier.testTag("TEST_TAG_DETAIL_VIEW_BUTTON_MY_LIST"),
                        )
                    }
                } else {
                    val loginLabel = stringResource(R.string.log_in)
                    // The login button is always enabled.
                    primaryButton(
                        R.drawable.icon_action_login,
                        buttonModifier.focusRequester(focusRequester).testTag("TEST_TAG_BUTTON_LOG_IN"),
                        loginLabel,
                        onLoginClick,
                    )
                }
                // focusMoreInfo can be true only in the planned branch, where the primary button
                // carries no requester.
                if (focusMoreInfo) {
                    buttonModifier = buttonModifier.focusRequester(focusRequester)
                }
                secondaryButton(R.string.more_info, R.drawable.icon_action_more_info, buttonModifier.testTag("TEST_TAG_BUTTON_MORE_INFO"), navigateToCoverPage)
            }
            // The first button that carries the requester takes the focus once per program.
            LaunchedEffect(details) {
                if (!focusRequested.value) {
                    // runCatching keeps a failed request from escaping. One case is a planned
                    // program without a label, where no button holds the requester.
                    runCatching { focusRequester.requestFocus() }
                    // The flag is set even if the request failed, so focus is not requested again
                    // for the same details.
                    focusRequested.value = true
                }
            }
        }

        @JvmStatic
        @Composable
        fun primaryButton(
            iconRes: Int,
            modifier: Modifier,
            text: String,
            onClick: () -> Unit,
            enabled: Boolean = true,
        ) {
            // Text, icon and enabled flag are bundled into one IconTextContent for PlayerButton,
            // and enabled defaults to true.
            PlayerButton(IconTextContent(text, iconRes, enabled), modifier, onClick)
        }

        @JvmStatic
        @Composable
        fun secondaryButton(textRes: Int, iconRes: Int, modifier: Modifier, onClick: () -> Unit) {
            // The string resource is resolved here, so callers pass resource ids rather than text.
            val label = stringResource(textRes)
            // The outlined style is used on touch screens, the filled one on TV. The button is
            // always enabled.
            if (!isTv()) {
                SecondaryButton(IconTextContent(label, iconRes, true), modifier, onClick)
            } else {
                PlayerButton(IconTextContent(label, iconRes, true), modifier, onClick)
            }
        }

        /**
         * Draws a swimlane as a clickable title row above a horizontal list of card tiles. Only
         * assets that are Card instances become tiles, and the index passed to onClick and used to
         * pick a focus requester counts within that filtered list.
         */
        @JvmStatic
        @Composable
        fun swimlaneSection(
            swimlane: Swimlane,
            selectedItem: Any?,
            onClick: (Any?, Any?, Any?) -> Unit,
            itemModifier: Modifier = Modifier,
            modifier: Modifier = Modifier,
            onShowMore: (Swimlane) -> Unit,
            focusRequesters: List<FocusRequester>? = null,
        ) {
            // The accessibility description reports the size of swimlane.assets, counted before
            // filtering to cards.
            val description = stringResource(R.string.swimlane_description, swimlane.name, swimlane.assets.size)
            Column(
                Modifier.testTag("TEST_TAG_SWIMLANE").semantics { contentDescription = description },
                verticalArrangement = Arrangement.spacedBy(Dimens.small.dp)
            ) {
                // Tapping anywhere on the full-width title row calls onShowMore with the whole
                // swimlane.
                Row(
                    Modifier.fillMaxWidth().clickable { onShowMore(swimlane) },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(swimlane.name, style = LocalTypography.current.subtitle)
                }
                // Non-Card assets are dropped, so tile indexes count only the remaining cards. For
                // example, with assets [Card, other, Card], the second card gets index 1.
                val cards = swimlane.assets().filterIsInstance<Card>()
                LazyRow(horizontalArrangement = Arrangement.spacedBy(Dimens.small.dp)) {
                    itemsIndexed(cards) { index, card ->
                        val interactionSource = remember { MutableInteractionSource() }
                        // getOrNull lets the requester list be shorter than the cards or absent;
                        // tiles without a requester get no focus modifier.
                        val requester = focusRequesters?.getOrNull(index)
                        // The same itemModifier is the base for every tile. The selected tile,
                        // matched by equality with selectedItem, gets a 2dp accent border.
                        CardTile(
                            card,
                            interactionSource,
                            itemModifier
                                .then(if (requester != null) Modifier.focusRequester(requester) else Modifier)
                                .clickable(interactionSource, null) { onClick(card, swimlane, index) }
                                .then(if (card == selectedItem) Modifier.border(2.dp, LocalColors.current.accent) else Modifier)
                        )
                    }
                }
            }
        }

        /**
         * Full-width pill button that scales on press or hover and swaps its colours on focus. The
         * animated foreground colour is handed to content, so text or icons keep contrast against
         * the background.
         */
        @JvmStatic
        @Composable
        fun pillButton(onClick: () -> Unit, content: @Composable (Color) -> Unit) {
            val interactionSource = remember { MutableInteractionSource() }
            val isFocused by interactionSource.collectIsFocusedAsState()
            val isHovered by interactionSource.collectIsHoveredAsState()
            val isPressed by interactionSource.collectIsPressedAsState()
            // Pressed and hovered state drive the scale. Focus only changes colours.
            val scale by animateInteractionScale(isPressed, isHovered, false)
            val background by animateColorAsState(
                if (isFocused) LocalColors.current.light else LocalColors.current.subtleBackground,
                label = "background"
            )
            val foreground by animateColorAsState(
                if (isFocused) LocalColors.current.dark else LocalColors.current.light,
                label = "foreground"
            )
            // The vertical padding sits outside the background, leaving a 4dp gap between stacked
            // pills. The 12dp start padding sits inside it, so content is inset within the
            // 40dp-high pill.
            Row(
                Modifier
                    .scale(scale, scale)
                    .padding(vertical = 4.dp)
                    .background(background, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                    .height(40.dp)
                    .padding(start = 12.dp)
                    .fillMaxWidth()
                    .clickable(interactionSource, null, onClick = onClick),
                horizontalArrangement = Arrangement.spacedBy(Dimens.medium.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                content(foreground)
            }
        }

        @JvmStatic
        @Composable
        fun loadingIndicator(modifier: Modifier = Modifier) {
            // The spinner uses the theme accent colour and a 5dp stroke width.
            CircularProgressIndicator(modifier.testTag("TEST_TAG_LOADING_INDICATOR"), LocalColors.current.accent, 5.dp)
        }

        /** A space 2 wide and 0 high between buttons. */
        @JvmStatic
        @Composable
        fun buttonSpacer() {
            Spacer(Modifier.width(2.dp).height(0.dp))
        }

        /**
         * Shows one square button for each character of digits, followed by a delete button. Key
         * events bubbling up from the focused child are handled at the Row level.
         */
        @JvmStatic
        @Composable
        fun numberPicker(
            modifier: Modifier = Modifier,
            focusId: String?,
            digits: String = "1234567890",
            add: (String) -> Unit,
            delete: () -> Unit,
        ) {
            // Without explicit digits the picker shows ten buttons in the order 1 to 9, then 0.
            // Digit keys of a remote or keyboard type a digit, the delete key removes one.
            Row(
                Modifier
                    .testTag("TEST_TAG_NUMBER_PICKER")
                    .onKeyEvent { event ->
                        if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                        // number comes from the platform KeyEvent. Only characters 0 to 9 count,
                        // so other keys fall through unconsumed.
                        val digit = event.nativeKeyEvent.number.takeIf { it in '0'..'9' }
                        when {
                            // Delete keys are checked before digits. Returning true consumes the
                            // event, so it does not bubble further.
                            event.key == Key.Backspace || event.key == Key.Delete -> { delete(); true }
                            digit != null -> { add(digit.toString()); true }
                            else -> false
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The buttons follow the order of the digits string. For example, "123" gives
                // three buttons and then delete.
                for (index in digits.indices) {
                    val digit = digits[index].toString()
                    // Only the first digit, index 0, asks for the focus. Every button is keyed by
                    // focusId.
                    squareButton(
                        { add(digit) },
                        Modifier.composed(factory = FocusComposedModifier(1, index == 0, focusId)).testTag("TEST_TAG_NUMBER_INPUT_$digit"),
                    ) { color -> Text(digit, color = color, style = LocalTypography.current.label) }
                }
                // Delete is always the last child, whatever digits contains.
                deleteButton(delete)
            }
        }

        /**
         * Places a column of SkeletonItem steps beside a dark column of pill buttons. Each column
         * has ages.size + 1 entries: a leading skeleton item on the left, the back button on the
         * right, then one entry per age.
         */
        @JvmStatic
        @Composable
        fun ageSelector(
            selectedAge: Int,
            modifier: Modifier = Modifier,
            ages: List<Int>,
            onClick: (Int?) -> Unit,
        ) {
            Row {
                Column {
                    SkeletonItem(enabled = true, flag = false, compact = true)
                    var stepIndex = 0
                    for (age in ages) {
                        // A step is enabled when its age is at or below selectedAge. For example,
                        // with ages [3, 7, 12] and selectedAge 7, the steps are enabled, enabled,
                        // disabled.
                        val reached = age <= selectedAge
                        // Every step except the last is compact. In the example above, compact is
                        // true, true, false.
                        val hasNext = stepIndex < ages.size - 1
                        SkeletonItem(enabled = reached, flag = true, compact = hasNext)
                        stepIndex++
                    }
                }
                Column(Modifier.background(LocalColors.current.dark, RectangleShape)) {
                    // Back passes null: no age chosen.
                    backButton { onClick(null) }
                    for (age in ages) {
                        // Each option reports its own age, unlike back, which reports null.
                        ageOption(age) { onClick(age) }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun progressIndicator(data: ProgressData?, modifier: Modifier = Modifier) {
            // Null data draws nothing.
            if (data != null) {
                Column(modifier.testTag("TEST_TAG_Progress_Indicator"), verticalArrangement = Arrangement.spacedBy(Dimens.small.dp)) {
                    // progressRatio is converted to Float for the indicator, which draws values in
                    // the range 0 to 1 as a fraction of its 100dp width.
                    LinearProgressIndicator(data.progressRatio.toFloat(), Modifier.width(100.dp), color = LocalColors.current.accent)
                    val progressLabel = data.progressLabel
                    // The caption below the bar is optional; a null label leaves just the bar.
                    if (progressLabel != null) {
                        Text(progressLabel, color = LocalColors.current.light, style = LocalTypography.current.caption)
                    }
                }
            }
        }

        /**
         * Fixed 34dp square button whose colours switch immediately, without animation. Focused or
         * pressed gives a light background with a dark foreground, and hover gives the hover
         * background. The foreground colour is passed to content.
         */
        @JvmStatic
        @Composable
        fun squareButton(onClick: () -> Unit, modifier: Modifier, content: @Composable (Color) -> Unit) {
            val interactionSource = remember { MutableInteractionSource() }
            val isFocused by interactionSource.collectIsFocusedAsState()
            val isPressed by interactionSource.collectIsPressedAsState()
            val isHovered by interactionSource.collectIsHoveredAsState()
            // Only hover drives the scale here; pressed is passed as false, unlike pillButton.
            val scale by animateInteractionScale(false, isHovered, false)
            // Focus is checked first, so a focused button keeps the light background even while it
            // is also hovered.
            val background = when {
                isFocused -> LocalColors.current.light
                isPressed -> LocalColors.current.light
                isHovered -> LocalColors.current.hoverBackground
                else -> LocalColors.current.defaultBackground
            }
            val foreground = if (isFocused || isPressed) LocalColors.current.dark else LocalColors.current.light
            // The caller's modifier comes first, so its focus and test-tag modifiers wrap the
            // sized, scaled and clickable box.
            Box(
                modifier
                    .size(34.dp)
                    .scale(scale, scale)
                    .background(background, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                    .clickable(interactionSource, null, onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                content(foreground)
            }
        }

    }
}
