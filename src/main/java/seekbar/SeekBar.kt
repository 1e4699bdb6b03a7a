/*
 * Builds the cast seek bar. It wraps the view model's muted, currentPosition and playableStatus,
 * keeps label and scrub state in composer slots, and emits a column holding a scrub-time text, a
 * slider, and a box with start and end time texts. scrubbing and scrubOffset are shared: they
 * choose the slider value and the scrub label's offset, and both are handed to ScrubChangeHandler
 * and DispatchingLambda. formatTime renders a position as an Oslo clock time for live items or as
 * elapsed time for on-demand ones.
 */
package seekbar

import app.sylelia.DispatchingLambda
import app.callbacks2.SyleLiaPageAction
import app.swimlane.ActionHandler
import app.swimlane.ProviderComposableWrapper
import app.cast.CastPlaybackController
import cast.mapPosition
import derived.DerivedValueLambda
import app.epg3.ProgramGridAction
import no.midedex.chromecast.models.Playable
import playback.PlaybackItem
import scrub.ScrubChangeHandler
import theme.AppColors
import app.theme.ThemeColors
import app.time.Seconds

import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.material.D1_2
import androidx.compose.material.H_2
import androidx.compose.material.T_2
import androidx.compose.material.o2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.S_2
import androidx.compose.runtime.Y_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.l

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs
import kotlin.math.log10
import no.midedex.app.R

fun SeekBar(
    chromecast: CastPlaybackController,
    modifier: l,
    composer: o_2,
    changed: Int
) {
    composer.U(-1993574509)
    // composer.h(chromecast) is consulted only when changed has both bits of mask 6 clear, adding
    // 4 if it returns true and 2 otherwise. For example, changed 0 becomes 4 or 2, while changed 6
    // is kept as is.
    val bounds = if (changed and 6 == 0) {
        (if (composer.h(chromecast)) 4 else 2) or changed
    } else changed
    val restartModifier: l
    // The body runs when ((bounds or 48) and 19) differs from 18, or when composer.z() is false.
    // Bounds 4 gives 52 and 19 = 16, so the body runs; bounds 2 gives 50 and 19 = 18, leaving the
    // choice to composer.z().
    if (bounds or 48 and 19 != 18 || !composer.z()) {
        val companionModifier = androidx.compose.ui.i_2.a
        val vm = chromecast.viewModel
        // muted and currentPosition feed startTime, currentPosition also feeds sliderPosition and
        // the end-colour check, and playableStatus feeds labelState.
        val muted = Ub.e_2.L(vm.muted, composer)
        val currentPosition = Ub.e_2.L(vm.currentPosition, composer)
        val playableStatus = Ub.e_2.L(vm.playableStatus, composer)

        composer.S(516574371)
        // Each remembered value follows one pattern: read the slot, build only when it holds the
        // empty sentinel (or, for the values that read the controller, when the controller has
        // changed), then store it.
        var cached = composer.I()
        val empty = androidx.compose.runtime.k.a
        if (cached === empty) {
            // labelState is the base from which titleState, scrubTimeLabel and startTime are all
            // derived.
            cached = androidx.compose.runtime.d_2.D(SyleLiaPageAction(5, playableStatus))
            composer.c0(cached)
        }
        val labelState = cached as S0_2
        composer.q(false)

        val densityScale = composer.k(n0.e0_2.e) as H0.b_2
        composer.S(516579771)
        cached = composer.I()
        if (cached === empty) {
            // density is read once from densityScale.s(1) and reused on later passes without
            // rechecking densityScale. It divides the scrub label offset below.
            cached = densityScale.s(1)
            composer.c0(cached)
        }
        val density = (cached as Number).toFloat()
        composer.q(false)

        composer.S(516581909)
        cached = composer.I()
        if (cached === empty) {
            cached = androidx.compose.runtime.d_2.I(0F)
            composer.c0(cached)
        }
        val scrubOffset = cached as androidx.compose.runtime.b0_2
        cached = A0.l.i(516583827, composer, false)
        if (cached === empty) {
            cached = androidx.compose.runtime.d_2.K(false, S_2.r)
            composer.c0(cached)
        }
        val scrubbing = cached as Y_2
        composer.q(false)

        val liveLabel = r6.u0_2.e0(R.string.live, composer)
        composer.S(516587261)
        cached = composer.I()
        if (cached === empty) {
            // sixtySeconds is the margin added to the current position in the end-colour check.
            cached = Seconds(60)
            composer.c0(cached)
        }
        val sixtySeconds = cached as Seconds
        cached = A0.l.i(516606386, composer, false)
        if (cached === empty) {
            cached = androidx.compose.runtime.d_2.D(DerivedValueLambda(labelState, 25, liveLabel))
            composer.c0(cached)
        }
        val titleState = cached as S0_2
        // The values rebuilt when the controller changes are scrubTimeLabel, startTime,
        // sliderPosition and onScrubFinished, the four that take chromecast as an argument.
        val scrubLabelChanged = composer.h(chromecast)
        cached = A0.l.i(516610423, composer, false)
        if (scrubLabelChanged || cached === empty) {
            cached = androidx.compose.runtime.d_2.D(
                ProgramGridAction(chromecast, scrubbing, scrubOffset, labelState, 2)
            )
            composer.c0(cached)
        }
        val scrubTimeLabel = cached as S0_2
        val startTimeChanged = composer.h(chromecast)
        cached = A0.l.i(516620611, composer, false)
        if (startTimeChanged || cached === empty) {
            cached = androidx.compose.runtime.d_2.D(
                ProgramGridAction(labelState, muted, currentPosition, chromecast)
            )
            composer.c0(cached)
        }
        val startTime = cached as S0_2
        composer.q(false)

        // The end label is highlighted when the live position is less than a minute from the end.
        val color: Long
        if ((titleState.value as String?) == liveLabel) {
            composer.S(-1164277306)
            // For example, with a total of 3600 and a current position of 3550, 3550 + 60 = 3610 >
            // 3600, which picks accent. At a current position of 3540 the sum equals 3600, so
            // foregroundPrimary is kept; a null position or duration also keeps foregroundPrimary.
            val totalTime = vm.duration.d() as Seconds?
            val currentTime = currentPosition.value as Seconds?
            if (currentTime != null && totalTime != null &&
                (currentTime + sixtySeconds).value > totalTime.value
            ) {
                composer.S(-1164060709)
                composer.S(-437290076)
                val tvColors = composer.k(ThemeColors.colorsLocal) as AppColors
                composer.q(false)
                color = tvColors.accent
                composer.q(false)
            } else {
                composer.S(-1164000848)
                composer.S(-437290076)
                val tvColors = composer.k(ThemeColors.colorsLocal) as AppColors
                composer.q(false)
                color = tvColors.foregroundPrimary
                composer.q(false)
            }
            composer.q(false)
        } else {
            composer.S(-1163920744)
            composer.S(-437290076)
            val tvColors = composer.k(ThemeColors.colorsLocal) as AppColors
            composer.q(false)
            color = tvColors.foregroundPrimary
            composer.q(false)
        }
        // In the composed path the restart wrapper receives the companion modifier rather than the
        // modifier parameter.
        restartModifier = companionModifier

        // The result's value is read as a Y.s_2, and its a field is passed to the end-time text.
        val endTimeColor = u.g_2.a(color, null, "live end time text color", composer, 384, 10)

        composer.S(516647888)
        val sliderPositionChanged = composer.h(chromecast)
        cached = composer.I()
        if (sliderPositionChanged || cached === empty) {
            // sliderPosition is derived from currentPosition and chromecast, and it is what the
            // slider shows whenever scrubbing is false.
            cached = androidx.compose.runtime.d_2.D(DerivedValueLambda(currentPosition, 26, chromecast))
            composer.c0(cached)
        }
        val sliderPosition = cached as S0_2
        cached = A0.l.i(516653470, composer, false)
        if (cached === empty) {
            // sliderWidth starts at 0 and is shared with onSliderSized. Because the scrub label
            // offset multiplies by it, the offset is just −25 while it stays 0.
            cached = androidx.compose.runtime.d_2.J(0)
            composer.c0(cached)
        }
        val sliderWidth = cached as c0_2
        composer.q(false)

        val wrapperModifier = N_2.u(companionModifier, 20F, 0F, 2)
        composer.T(-483455358)
        val columnPolicy = s_2.a(
            androidx.compose.foundation.layout.g_2.c,
            androidx.compose.ui.a_2.L,
            composer
        )
        composer.T(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.m()
        // factory, setMeasure, setLocals and setHash are read once here and reused by the box
        // below, which repeats this sequence with its own policy, locals, modifier and hash.
        val factory = m0.i_2.b
        val columnMods = layout.Z_2.i(wrapperModifier)
        composer.W()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        val setMeasure = m0.i_2.e
        androidx.compose.runtime.d_2.R(composer, columnPolicy, setMeasure)
        val setLocals = m0.i_2.d
        androidx.compose.runtime.d_2.R(composer, columnLocals, setLocals)
        val setHash = m0.i_2.f
        // When composer.O_3 is true, s.m_2.i runs whatever the slot holds; otherwise it runs only
        // when the slot differs from columnHash.
        if (composer.O_3 || composer.I() != columnHash) {
            s.m_2.i(columnHash, composer, columnHash, setHash)
        }
        s.m_2.h(0, columnMods, A0_2(composer), composer, 2058660585)

        // Scrub time position text
        val scrubText = scrubTimeLabel.value as String
        val scrubStyle = app.ui.util.C_2.K(composer).j
        // The label's x offset is scrubOffset.l() × sliderWidth.l() ÷ density − 25, where 25 is
        // half of the 50F given to g0_2.m. For example, 0.5, 800 and 2 give 175.
        o2.b(
            scrubText,
            app.accessibility.J_2.w(
                N_2.q(
                    g0_2.m(companionModifier, 50F),
                    scrubOffset.l() * sliderWidth.l() / density - 25,
                    0F,
                    2
                ),
                "TEST_TAG_SEEK_BAR_TIME_SCRUB"
            ),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            F0.i_2(3),
            0L,
            3,
            false,
            1,
            0,
            null,
            scrubStyle,
            composer,
            0,
            3120,
            54780
        )

        // Slider row
        composer.S(106409517)
        cached = composer.I()
        if (cached === empty) {
            // onSliderSized is built once around sliderWidth and attached to the slider's
            // modifier, which ties the slider to the width used by the scrub label.
            cached = ActionHandler(sliderWidth, 21)
            composer.c0(cached)
        }
        val onSliderSized = cached as q8.k
        composer.q(false)

        val sliderModifier = app.accessibility.J_2.w(
            g0_2.c(androidx.compose.ui.layout.a_2.d(companionModifier, onSliderSized), 1F),
            "TEST_TAG_SEEK_BAR_SLIDER"
        )
        val sliderColor = app.ui.util.C_2.I(composer).a
        var activeTrack = app.ui.util.C_2.I(composer).a
        val inactiveTrack = app.ui.util.C_2.I(composer).f

        composer.T(436017687)
        // 0x3f2 has its 1, 4 and 8 bits clear. As a result, thumbColor stays sliderColor,
        // activeTrack keeps C_2.I(composer).a, and inactive is inactiveTrack.
        val thumbColor = if ((0x3f2 and 1) != 0) {
            (composer.k(androidx.compose.material.J_2.a) as H_2).c()
        } else sliderColor
        val materialColors = androidx.compose.material.J_2.a
        val surfaceColor = (composer.k(materialColors) as H_2).b()
        val disabledThumb = Y.K_2.i(
            Y.s_2.b(androidx.compose.material.i_2.i(composer), surfaceColor),
            (composer.k(materialColors) as H_2).d()
        )
        if ((0x3f2 and 4) != 0) {
            activeTrack = (composer.k(materialColors) as H_2).c()
        }
        val inactive = if ((0x3f2 and 8) != 0) Y.s_2.b(0.24F, activeTrack) else inactiveTrack
        val disabledTint = Y.s_2.b(0.32F, (composer.k(materialColors) as H_2).b())
        val disabledColor = Y.s_2.b(0.12F, disabledTint)
        val handleColor = Y.s_2.b(0.54F, androidx.compose.material.J_2.a(activeTrack, composer))
        val handleDisabledColor = Y.s_2.b(0.54F, activeTrack)
        val handleDisabledColor2 = Y.s_2.b(0.12F, handleColor)
        val handleDisabledColor3 = Y.s_2.b(0.12F, disabledColor)
        // T_2 takes the ten colours by position, so their order must be kept.
        val sliderColors = T_2(
            thumbColor,
            disabledThumb,
            activeTrack,
            inactive,
            disabledTint,
            disabledColor,
            handleColor,
            handleDisabledColor,
            handleDisabledColor2,
            handleDisabledColor3
        )
        composer.q(false)

        // While scrubbing holds true, the slider shows scrubOffset, so position updates through
        // sliderPosition do not move it.
        val sliderValue = if (scrubbing.value as Boolean) {
            scrubOffset.l()
        } else {
            (sliderPosition.value as Number).toFloat()
        }

        composer.S(106425156)
        cached = composer.I()
        if (cached === empty) {
            cached = ScrubChangeHandler(scrubbing, scrubOffset)
            composer.c0(cached)
        }
        val onScrubChange = cached as q8.k
        composer.q(false)

        composer.S(106429222)
        val chromecastChanged = composer.h(chromecast)
        cached = composer.I()
        if (chromecastChanged || cached === empty) {
            // This is the only handler that also captures chromecast, so it is rebuilt with the
            // controller while onScrubChange is not.
            cached = DispatchingLambda(chromecast, scrubbing, scrubOffset, 7)
            composer.c0(cached)
        }
        val onScrubFinished = cached as q8.a_2
        composer.q(false)

        D1_2.a(
            sliderValue,
            onScrubChange,
            sliderModifier,
            false,
            null,
            0,
            onScrubFinished,
            null,
            sliderColors,
            composer,
            432
        )

        // Start/end time labels row
        val rowModifier = g0_2.c(N_2.s(companionModifier, 10F), 1F)
        composer.T(733328855)
        val boxPolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
        composer.T(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowMods = layout.Z_2.i(rowModifier)
        composer.W()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasure)
        androidx.compose.runtime.d_2.R(composer, rowLocals, setLocals)
        if (composer.O_3 || composer.I() != rowHash) {
            s.m_2.i(rowHash, composer, rowHash, setHash)
        }
        s.m_2.h(0, rowMods, A0_2(composer), composer, 2058660585)
        val boxScope = p_2.a

        // Start time text
        val startText = startTime.value as String
        val startStyle = app.ui.util.C_2.K(composer).j
        o2.b(
            startText,
            app.accessibility.J_2.w(
                boxScope.a(companionModifier, androidx.compose.ui.a_2.d),
                "TEST_TAG_SEEK_BAR_TIME_START"
            ),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            F0.i_2(6),
            0L,
            3,
            false,
            1,
            0,
            null,
            startStyle,
            composer,
            0,
            3120,
            54780
        )

        // End time text
        val endText = titleState.value as String
        val endStyle = app.ui.util.C_2.K(composer).j
        o2.b(
            endText,
            app.accessibility.J_2.w(
                boxScope.a(companionModifier, androidx.compose.ui.a_2.r),
                "TEST_TAG_SEEK_BAR_TIME_END"
            ),
            (endTimeColor.value as Y.s_2).a,
            0L,
            null,
            null,
            null,
            0L,
            null,
            F0.i_2(5),
            0L,
            3,
            false,
            1,
            0,
            null,
            endStyle,
            composer,
            0,
            3120,
            54776
        )

        s.m_2.j(composer, false, true, false, false)
        s.m_2.j(composer, false, true, false, false)
    } else {
        // In the skipped path only composer.N() runs, and the restart wrapper keeps the caller's
        // modifier.
        composer.N()
        restartModifier = modifier
    }

    val endRestart = composer.s()
    // The wrapper receives the original changed rather than bounds. When composer.s() returns
    // null, nothing is stored.
    endRestart?.let { it.d = ProviderComposableWrapper(chromecast, restartModifier, changed, 11) }
}

/**
 * A Live item gives a clock time, or null when mapPosition returns null, or an empty string. A VOD
 * item gives elapsed time, and any other item kind throws NoWhenBranchMatchedException.
 */
fun formatTime(
    status: PlaybackItem,
    chromecast: CastPlaybackController,
    position: Seconds,
    showSeconds: Boolean
): String? {
    return when (status) {
        is Playable.Live -> {
            val programTimestamp = chromecast.mapPosition(position)
                ?: return null
            val epochMillis = programTimestamp.toEpochMillis()
            val pattern = if (showSeconds) "HH:mm:ss" else "HH:mm"
            // The pattern, the Norwegian locale and the Europe/Oslo zone are fixed, so the output
            // does not follow the device's locale or zone.
            val formatter: DateFormat = SimpleDateFormat(pattern, Locale("no"))
            formatter.timeZone = TimeZone.getTimeZone("Europe/Oslo")
            val millis = epochMillis.millis
            // Only 13-digit values are formatted as epoch milliseconds.
            val digits = if (millis == 0L) 1
                         else log10(abs(millis.toDouble())).toInt() + 1
            if (digits >= 13 && digits <= 13) formatter.format(Date(millis)) else ""
        }
        is Playable.VOD -> {
            // For example, 3725 seconds gives 1, 2 and 5, so the result is "01:02:05", or "01:02"
            // without seconds. Hours are not wrapped at 24, so 90000 seconds shows as "25:00".
            val secs = position.secondsAsInt
            val hours = secs / 3600
            val minutes = (secs % 3600) / 60
            val seconds = secs % 60
            if (showSeconds) {
                String.format("%02d:%02d:%02d", *arrayOf(hours, minutes, seconds))
            } else {
                String.format("%02d:%02d", *arrayOf(hours, minutes))
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
