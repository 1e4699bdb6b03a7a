/*
 * Draws swimlane pieces through one invoke that branches on kind, with first and second cast to
 * what that kind needs. Kind 0 shows a SwimlaneRow, kind 1 two IconTextButtons, kind 2 the page
 * and swimlane names, and the default a ProgramCard; each of these skips through signal.N() when
 * (dirty and 0x11) is 16 and signal.z() is true, and returns e8.r_2.a. Kind 3 instead returns a
 * modifier for p1 that ties a focus requester, a FocusRestoreAction and a FocusedClickAction to
 * the interaction source in first. Cached objects are read with signal.I() and stored with
 * signal.c0, and a read value identical to androidx.compose.runtime.k.a always leads to a new
 * object.
 */
package app.swimlane

import androidx.compose.material.o2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.o_2
import app.components.IconTextButton
import app.components.rememberSaved
import app.focus.FocusRestoreAction
import app.program.ProgramCard
import app.sylelia.FocusedClickAction
import app.swimlane.ui.SwimlaneRow
import app.swimlane.ui.isLargeScreen
import app.theme.Dimensions
import app.theme.Fonts
import app.theme.LocalColors
import app.theme.LocalDimensions
import app.theme.LocalFonts
import app.theme.ThemeColors
import app.tv.layout.Padding
import no.midedex.api.models.card.Card
import no.midedex.api.models.epg.Program
import no.midedex.api.models.swimlane.Swimlane

class SwimlaneContent(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : q8.o_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifier = androidx.compose.ui.i_2.a
        val unit = e8.r_2.a

        // Kind 0 passes first as the Swimlane and second as the q8.k listener to SwimlaneRow, with
        // null in the second slot and Swimlane.$stable last.
        if (kind == 0) {
            val signal = p2 as o_2
            val dirty = (p3 as Number).toInt()

            if ((dirty and 0x11) == 16 && signal.z()) {
                signal.N()
            } else {
                val tag = Swimlane.`$stable`
                val listener = second as q8.k

                SwimlaneRow(
                    first as Swimlane,
                    null,
                    listener,
                    signal,
                    tag
                )
            }

            return unit
        }

        // Kind 1 needs first and second to be q8.a_2 click actions; N_2.t gets
        // layout.page.horizontalPadding and padding.medium, and padding.large goes to g_2.g for
        // the button arrangement.
        if (kind == 1) {
            val signal = p2 as o_2
            val dirty = (p3 as Number).toInt()

            if ((dirty and 0x11) == 16 && signal.z()) {
                signal.N()
            } else {
                // LocalDimensions is read three times, each read inside its own
                // signal.S(1664688455) and signal.q(false) pair.
                signal.S(1664688455)
                val dimensionsLocal = LocalDimensions
                val paddings = signal.k(dimensionsLocal) as Dimensions
                signal.q(false)
                val horizontal = paddings.layout.page

                signal.S(1664688455)
                val verticals = signal.k(dimensionsLocal) as Dimensions
                signal.q(false)
                val vertical = verticals.padding.medium

                val paddedModifier =
                    androidx.compose.foundation.layout.N_2.t(modifier, horizontal.horizontalPadding, vertical)
                val columnModifier = androidx.compose.foundation.layout.g0_2.c(paddedModifier, 1.0f)

                signal.S(1664688455)
                val horizontalPadding = signal.k(dimensionsLocal) as Dimensions
                signal.q(false)

                val arrangement2 = androidx.compose.foundation.layout.g_2.g(horizontalPadding.padding.large)

                signal.T(693286680)

                val row = androidx.compose.foundation.layout.e0_2.a(
                    arrangement2,
                    androidx.compose.ui.a_2.J,
                    signal
                )

                signal.T(-1323940314)

                // keyHash is read from signal.P before signal.W() and later compared with the
                // value signal.I() returns.
                val keyHash = signal.P
                val localMap = signal.m()

                val factory = m0.i_2.b

                val initialization = layout.Z_2.i(columnModifier)

                signal.W()

                // signal.O_3 chooses signal.l(factory) over signal.f0(), and the same flag forces
                // the s.m_2.i call below regardless of keyHash.
                if (signal.O_3) {
                    signal.l(factory)
                } else {
                    signal.f0()
                }

                androidx.compose.runtime.d_2.R(signal, row, m0.i_2.e)
                androidx.compose.runtime.d_2.R(signal, localMap, m0.i_2.d)

                val setHash = m0.i_2.f

                // Otherwise s.m_2.i runs only when signal.I() differs from keyHash.
                if (signal.O_3 || signal.I() != keyHash) {
                    s.m_2.i(keyHash, signal, keyHash, setHash)
                }

                s.m_2.h(0, initialization, A0_2(signal), signal, 2058660585)

                // Both buttons are emitted between s.m_2.h and s.m_2.j, first then second, each
                // passing its resource ids unchanged with 6 as the last argument.
                IconTextButton(
                    2131231304,
                    2131951714,
                    first as q8.a_2,
                    signal,
                    6
                )

                IconTextButton(
                    2131231267,
                    2131951711,
                    second as q8.a_2,
                    signal,
                    6
                )

                s.m_2.j(signal, false, true, false, false)
            }

            return unit
        }

        // Kind 2 emits the page name then the swimlane name; N_2.u gets Padding.medium when
        // isLargeScreen is true and Padding.small otherwise.
        if (kind == 2) {
            val signal = p2 as o_2
            val dirty = (p3 as Number).toInt()

            if ((dirty and 0x11) == 16 && signal.z()) {
                signal.N()
            } else {
                val fraction = if (isLargeScreen(signal)) Padding.medium else Padding.small

                val column1Modifier =
                    androidx.compose.foundation.layout.N_2.u(modifier, 0.0f, fraction, 1)

                signal.T(-483455358)

                val column = androidx.compose.foundation.layout.s_2.a(
                    androidx.compose.foundation.layout.g_2.c,
                    androidx.compose.ui.a_2.L,
                    signal
                )

                signal.T(-1323940314)

                val keyHash = signal.P
                val localMap = signal.m()

                val factory = m0.i_2.b

                val initialization = layout.Z_2.i(column1Modifier)

                signal.W()

                if (signal.O_3) {
                    signal.l(factory)
                } else {
                    signal.f0()
                }

                androidx.compose.runtime.d_2.R(signal, column, m0.i_2.e)
                androidx.compose.runtime.d_2.R(signal, localMap, m0.i_2.d)

                val setHash = m0.i_2.f

                if (signal.O_3 || signal.I() != keyHash) {
                    s.m_2.i(keyHash, signal, keyHash, setHash)
                }

                s.m_2.h(0, initialization, A0_2(signal), signal, 2058660585)

                // first is the page name and second the swimlane name, both nullable: with both
                // "Sport" only the swimlane name is drawn, and with both null they compare equal
                // and neither text is drawn.
                var leftText = first as String?
                val rightText = second as String?

                // The page name is hidden when it repeats the swimlane name.
                if (leftText == rightText) {
                    leftText = null
                }

                // The page-name group opened here is closed before the swimlane-name group opens,
                // but the swimlane-name group stays open until after s.m_2.j, so the two close at
                // different points.
                signal.S(-1123096209)

                if (leftText != null) {
                    signal.S(-1056156758)
                    val fonts = signal.k(LocalFonts) as Fonts
                    signal.q(false)
                    val style = fonts.title

                    signal.S(-437290076)
                    val colors = signal.k(LocalColors) as ThemeColors
                    signal.q(false)
                    val color = colors.primaryText

                    // The page name passes colors.primaryText and fonts.title with its own test
                    // tag; the swimlane name below passes 0L for color with fonts.subtitle, and
                    // the last arguments differ too, 65528 here against 65532.
                    o2.b(
                        leftText,
                        app.accessibility.J_2.w(
                            modifier,
                            "TEST_TAG_PAGE_NAME"
                        ),
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        signal,
                        48,
                        0,
                        65528
                    )
                }

                signal.q(false)
                signal.S(-286389162)

                if (rightText != null) {
                    signal.S(-1056156758)
                    val fonts2 = signal.k(LocalFonts) as Fonts
                    signal.q(false)
                    val body = fonts2.subtitle

                    o2.b(
                        rightText,
                        app.accessibility.J_2.w(
                            modifier,
                            "TEST_TAG_SWIMLANE_NAME"
                        ),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        body,
                        signal,
                        48,
                        0,
                        65532
                    )
                }

                s.m_2.j(signal, false, false, true, false)

                signal.q(false)
            }

            return unit
        }

        // Kind 3 wraps p1 rather than drawing and never reads p3; first must be a w.l interaction
        // source and second a q8.a_2.
        if (kind == 3) {
            val anchor = p1 as androidx.compose.ui.l
            val signal = p2 as o_2

            signal.S(-1062099458)
            signal.S(-1454189233)

            val empty = androidx.compose.runtime.k.a

            // The W.p_2 focus requester is created only when signal.I() returns k.a and has no
            // key, so later passes keep the same instance.
            val currentFocusHolder = signal.I()
            val focusStateHolder =
                if (currentFocusHolder === empty) {
                    val created = W.p_2()
                    signal.c0(created)
                    created
                } else {
                    currentFocusHolder
                }

            val focusRequester = focusStateHolder as W.p_2
            signal.q(false)

            val interactionSource = first as w.l

            val focused =
                b6.b_2.o(
                    interactionSource,
                    signal,
                    0
                )

            // rememberSaved gets this empty input array and StateFactory(6), which is likewise
            // created once and never rebuilt.
            val emptyArray = arrayOfNulls<Any>(0)

            signal.S(-1454185045)

            val updateHolder = signal.I()
            val updateAction =
                if (updateHolder === empty) {
                    val action = StateFactory(6)
                    signal.c0(action)
                    action
                } else {
                    updateHolder
                }

            signal.q(false)

            val baseAction = updateAction as q8.a_2

            val defaultResult =
                rememberSaved(
                    emptyArray,
                    null,
                    baseAction,
                    signal,
                    3072,
                    6
                ) as androidx.compose.runtime.Y_2

            val stateHolder = signal.I()
            // A0.l.f over d_2.z(signal) runs only when signal.I() returns k.a; field a of the
            // result is the slot given to FocusRestoreAction.
            val stateWrapper =
                if (stateHolder === empty) {
                    A0.l.f(
                        androidx.compose.runtime.d_2.z(signal),
                        signal
                    )
                } else {
                    stateHolder
                }

            val slot = (stateWrapper as androidx.compose.runtime.w_2).a

            signal.S(-1454182123)

            // The non-short-circuit or checks both defaultResult and slot, so a change in either
            // rebuilds the FocusRestoreAction before it goes to d_2.g.
            val markedChanged = signal.f(defaultResult) or signal.h(slot)

            val actionHolder = signal.I()
            val markedAction =
                if (markedChanged || actionHolder === empty) {
                    val action = FocusRestoreAction(
                        slot,
                        defaultResult,
                        focusRequester,
                        0
                    )
                    signal.c0(action)
                    action
                } else {
                    actionHolder
                }

            val finalAction = markedAction as q8.a_2

            signal.q(false)

            androidx.compose.runtime.d_2.g(finalAction, signal)

            // The modifier is built in two steps: anchor joined with the focus requester through
            // focus.a_2.b, then m_2.g adding the interaction source and the click action.
            val layoutIndex = androidx.compose.ui.focus.a_2.b(anchor, focusRequester)

            signal.S(-1454171681)

            // FocusedClickAction is rebuilt when defaultResult, focused or onClick is flagged; it
            // combines second with the focused value that b6.b_2.o derives from first.
            val focusedChanged = signal.f(defaultResult) or signal.f(focused)
            val onClick = second as q8.a_2
            val rootChanged = focusedChanged or signal.f(onClick)

            val clearHolder = signal.I()

            val clearAction =
                if (rootChanged || clearHolder === empty) {
                    val block = FocusedClickAction(
                        onClick,
                        focused,
                        defaultResult,
                        1
                    )

                    signal.c0(block)
                    block
                } else {
                    clearHolder
                }

            val finalClear = clearAction as q8.a_2

            signal.q(false)

            val modifierFull =
                androidx.compose.foundation.m_2.g(layoutIndex, interactionSource, null, false, null, finalClear, 28)

            // Closes the outer signal.S(-1062099458); each inner signal.S in this branch already
            // has its matching signal.q(false).
            signal.q(false)

            return modifierFull
        }

        val signal = p2 as o_2
        val top = (p3 as Number).toInt()

        if ((top and 0x11) == 16 && signal.z()) {
            // The default kind reads second's Boolean only after the skip test; false draws
            // nothing, and true draws a ProgramCard only if first holds a Program with a non-null
            // card.
            signal.N()
        } else if ((second as androidx.compose.runtime.Y_2).value as Boolean) {
            // first must be an f0_2 and second a Y_2, or the casts throw.
            val program = (first as androidx.compose.runtime.f0_2).value as Program?

            val card: Card? = program?.card

            if (card != null) {
                ProgramCard(
                    card,
                    null,
                    signal,
                    0
                )
            }
        }

        return unit
    }
}
