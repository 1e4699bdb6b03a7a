/*
 * Builds the EPG detail screen as three nested layout nodes: an outer box, a test-tagged detail
 * column and an inner content column. EpgDetailScreen holds the inputs, and invoke emits the nodes
 * from top to bottom, so the order of the code is the order of the children: close button, header
 * and spacer, then the body and action buttons inside the inner column, then a final spacer. The
 * back handler, the close button and the close gesture all share the onClose callback. TV devices
 * that report no touch support get a different box alignment and gesture setting.
 */
package epg

import app.sylelia.DelegatingAction

import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.m_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.Y_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.i_2

import buttons.CloseButton

import composeutil.ComposerExtensions

import player.AppUtils
import detail.EpgDetailHeader

import device.DeviceInfo

import app.tv.layout.Dimens

import kotlin.jvm.functions.Function2

import gestures.GestureModifiers

import graphics.ColorHelper

import app.swimlane.ActionHandler
import app.swimlane.StateInitializer

import helpers.ComposeHelpers

import info.EpgDetailBody

import layout.ComposeNodeHelper

import no.midedex.api.IAuthenticator
import no.midedex.api.models.card.EpgGridDetails

import node.NodeSetters

import app.compose.SpacingSize

import app.evtetix.ButtonState

import testing.TestTags

import theme.UiHelpers

/**
 * Holds every input of the screen as a property and implements Function2, so the caller runs it by
 * passing a composer and an int of change flags.
 */
class EpgDetailScreen(
    val onClose: Function0<Unit>,
    val details: EpgGridDetails,
    val showActions: Boolean,
    val authenticator: IAuthenticator,
    val onAction: Function0<Unit>,
    val onSecondaryAction: Function0<Unit>,
    val onTertiaryAction: Function0<Unit>,
    val onSelect: Function1<Boolean, Unit>,
    val stateHolder: Y_2<ButtonState>
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.z() is
        // true. For example, changed = 6 gives 6 and 3 = 2, which can skip, while changed = 1
        // gives 1, so the tree is emitted.
        if ((changed and 0x3) == 0x2 && composer.z()) {
            composer.N()
        }
        else {
            composer.S(7943140)
            val onClose = this.onClose
            val closeChanged = composer.f(onClose)
            var backAction = composer.I()
            val empty = androidx.compose.runtime.k.a
            // A new DelegatingAction around onClose is made only when composer.f reports that
            // onClose changed or the held value is the empty marker. Otherwise the value from
            // composer.I is used as is, so the back callback follows the current onClose.
            if (closeChanged || backAction == empty) {
                backAction = DelegatingAction(onClose, 5)
                composer.c0(backAction)
            }
            val backCallback = backAction as Function0<Unit>
            composer.q(false)
            ComposeHelpers.backHandler(false, backCallback, composer, 0, 1)
            val modifier = i_2.a
            val screenModifier = m_2.d(modifier, UiHelpers.colors(composer).screenBackground, ColorHelper.rectangle).e(g0_2.c)
            // Only on TV is the modifier wrapped again by m_2.h with onClose. Other devices keep
            // screenModifier unchanged.
            val boxModifier = if (DeviceInfo.isTv(composer)) m_2.h(screenModifier, false, onClose, 7) else screenModifier
            composer.S(7953312)
            // centered, and with it the box alignment chosen below, is true only on TV devices
            // that report no touch support.
            val centered = DeviceInfo.isTv(composer) && !DeviceInfo.hasTouch(composer)
            composer.q(false)
            val boxAlignment = if (centered) androidx.compose.ui.a_2.y else androidx.compose.ui.a_2.r

            // Outer box node
            composer.T(733328855)
            val boxPolicy = androidx.compose.foundation.layout.k.c(boxAlignment, false, composer)
            composer.T(-1323940314)
            val boxKeyHash = composer.P
            val boxLocals = composer.m()
            val constructor = NodeSetters.create
            val boxContent = ComposeNodeHelper.materializerOf(boxModifier)
            composer.W()
            // The same create-or-reuse sequence recurs for all three nodes: composer.O_3 picks
            // between composer.l(constructor) and composer.f0(), and then the measure policy and
            // locals are set through NodeSetters.
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.f0()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            androidx.compose.runtime.d_2.R(composer, boxLocals, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only when O_3 is true or the held value differs from
            // boxKeyHash, so an unchanged hash causes no update.
            if (composer.O_3 || composer.I() != boxKeyHash) {
                ComposerExtensions.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposerExtensions.startContent(0, boxContent, A0_2(composer), composer, 2058660585)
            composer.S(481030601)
            val padded = g0_2.m(modifier, UiHelpers.dimensions(composer).spacing.standard)
            // Off TV, padded also gets g0_2.b applied before m_2.o. On TV, only the padding is
            // passed in.
            val scrollable = m_2.o(if (!DeviceInfo.isTv(composer)) padded.e(g0_2.b) else padded, m_2.m(composer))
            // The gesture distance is twice the standard spacing, so a standard spacing of 16
            // gives 32.
            val gestureDistance = UiHelpers.dimensions(composer).spacing.standard * 2
            composer.S(481024575)
            // closeOnGesture uses the same TV-without-touch test as centered, so the alignment and
            // the gesture setting always switch together.
            val closeOnGesture = DeviceInfo.isTv(composer) && !DeviceInfo.hasTouch(composer)
            composer.q(false)
            var containerModifier = m_2.d(
                GestureModifiers.withCloseGesture(scrollable, gestureDistance, false, closeOnGesture, onClose, 2),
                UiHelpers.colors(composer).containerBackground,
                ColorHelper.rectangle
            )
            if (DeviceInfo.isTv(composer)) {
                composer.S(1155608058)
                var containerAction = composer.I()
                // Unlike the back and select callbacks, StateInitializer(9) depends on no input.
                // It is built only when the held value is the empty marker and is never rebuilt
                // after that.
                if (containerAction == empty) {
                    containerAction = StateInitializer(9)
                    composer.c0(containerAction)
                }
                val containerCallback = containerAction as Function0<Unit>
                composer.q(false)
                containerModifier = m_2.h(containerModifier, false, containerCallback, 7)
            }
            composer.q(false)
            // Marks the detail container with a test tag, so UI tests can find it by this exact
            // string.
            val taggedModifier = TestTags.testTag(containerModifier, "TEST_TAG_DETAIL_VIEW_CONTAINER")

            // Detail container column node
            composer.T(-483455358)
            val columnArrangement = androidx.compose.foundation.layout.g_2.c
            val horizontalAlignment = androidx.compose.ui.a_2.L
            val columnPolicy = androidx.compose.foundation.layout.s_2.a(columnArrangement, horizontalAlignment, composer)
            composer.T(-1323940314)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnContent = ComposeNodeHelper.materializerOf(taggedModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, columnLocals, setLocals)
            if (composer.O_3 || composer.I() != columnKeyHash) {
                ComposerExtensions.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposerExtensions.startContent(0, columnContent, A0_2(composer), composer, 2058660585)
            CloseButton.render(0, composer, null, onClose)
            val stable = EpgGridDetails.`$stable`
            EpgDetailHeader.header(details, composer, stable)
            UiHelpers.spacer(SpacingSize.Xxlarge, composer, 6)
            val contentSpacing = Dimens.contentSpacing
            val innerModifier = N_2.v(modifier, contentSpacing, 0.0f, 0.0f, 0.0f, 14)
            // contentSpacing is used twice: as the first argument to N_2.v for innerModifier, and
            // as the argument to g_2.g that builds innerArrangement.
            val innerArrangement = androidx.compose.foundation.layout.g_2.g(contentSpacing)

            // Inner content column node
            composer.T(-483455358)
            // The inner column reuses the detail column's horizontalAlignment but gets its own
            // innerArrangement.
            val innerPolicy = androidx.compose.foundation.layout.s_2.a(innerArrangement, horizontalAlignment, composer)
            composer.T(-1323940314)
            val innerKeyHash = composer.P
            val innerLocals = composer.m()
            val innerContent = ComposeNodeHelper.materializerOf(innerModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, innerPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, innerLocals, setLocals)
            if (composer.O_3 || composer.I() != innerKeyHash) {
                ComposerExtensions.updateKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            ComposerExtensions.startContent(0, innerContent, A0_2(composer), composer, 2058660585)
            EpgDetailBody.body(details, composer, stable)
            // The current ButtonState is read from stateHolder on every run that is not skipped,
            // and then passed to actionButtons.
            val value = stateHolder.getValue()
            composer.S(955232829)
            val onSelect = this.onSelect
            val selectChanged = composer.f(onSelect)
            var value2 = composer.I()
            // ActionHandler(onSelect, 17) is rebuilt whenever onSelect changes, following the same
            // rule as the back callback.
            if (selectChanged || value2 == empty) {
                value2 = ActionHandler(onSelect, 17)
                composer.c0(value2)
            }
            val selectCallback = value2 as Function1<Boolean, Unit>
            composer.q(false)
            // actionButtons receives the three action callbacks directly, but it gets onSelect
            // only through the wrapped selectCallback.
            AppUtils.actionButtons(details, showActions, authenticator, value, onAction, onSecondaryAction, onTertiaryAction, selectCallback, composer, stable)
            // The closing calls from here on follow the nesting opened above in reverse order.
            // Moving a child across one of them changes which node that child belongs to.
            ComposerExtensions.endGroups(composer, false, true, false, false)
            UiHelpers.spacer(SpacingSize.Large, composer, 6)
            composer.q(false)
            composer.q(true)
            ComposerExtensions.endGroups(composer, false, false, false, true)
            composer.q(false)
            composer.q(false)
        }
    }
}
