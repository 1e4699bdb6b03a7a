/*
 * Implements a zero-argument function whose behaviour is fixed by the integer kind. invoke casts
 * target to the type that kind's branch expects and runs that branch, so target and kind must
 * match, or the cast throws ClassCastException. Branches that only act return Unit, and the others
 * return what they compute.
 */
package layout.node

import app.analytics.AnalyticsTracker
import controls.PlayerControl
import player.PlayerSwitcher
import no.midedex.app.localplayer.controls.AssetInfo
import no.midedex.app.localplayer.controls.CurrentlyPlaying
import no.midedex.app.localplayer.controls.PlayPauseButton
import no.midedex.app.localplayer.controls.PlaybackControls
import no.midedex.app.localplayer.controls.PlayerError
import no.midedex.app.localplayer.controls.SeekBar
import no.midedex.app.localplayer.controls.StartOverButton
import no.midedex.app.localplayer.controls.StreamKick
import no.midedex.app.localplayer.controls.TextTrackButton
import no.midedex.app.localplayer.controls.VideoTrackButton
import no.midedex.app.localplayer.controls.ZoomButton
import no.midedex.app.localplayer.loading.LoadingScreen
import no.midedex.app.localplayer.meta.MetaWrapper
import no.midedex.ui.analytics.AnalyticsFragment

class DispatchLambda(
    val target: Any,
    val kind: Int
) :kotlin.jvm.internal.Lambda<Any?>(0),() -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke():Any? =
        when (kind) {
        // Unit is returned explicitly, so this branch yields Unit whether or not K was null.
        0 -> {
            (target as m0.b0_2).K?.M0()
            Unit
        }
        // The function held in target receives the shared value m0.b0_2.b0, not target itself.
        1-> {
            (target as (Y.N_2) -> Unit).invoke(m0.b0_2.b0)
            Unit
        }
        2-> {
            (target as app.accessibility.S_2).b = null
            Unit
        }
        3-> n4.e_2(target as n4.f_2)
        4 -> (target as n9.h).run {
            val fromCurrent = h()
            // result is handed to every h call through n9.g_2 and merged with fromCurrent at the
            // end, so whatever those calls add appears in the returned value.
            val result = ArrayList<Any?>(3)
            val allSuperDescriptors = b.M().d()
                .flatMap { b6.b_2.v(it.S0(), null, 3) as Iterable<Any?> }
                .filterIsInstance<F8.d_2>()
            // Generate overrides per name, separately for functions and for other members.
            for ((name, group) in allSuperDescriptors.groupBy { it.getName() }) {
                // For a name with two F8.v members and one other member, h runs twice: the F8.v
                // pass gets the current functions of that name, and the other pass gets an empty
                // list.
                for ((isFunction, descriptors) in group.groupBy { it is F8.v }) {
                    g9.n_2.c.h(
                        name,
                        descriptors,
                        if (isFunction) fromCurrent.filter { ((it as F8.v) as I8.m_2).getName() == name } else emptyList(),
                        b,
                        n9.g_2(result, this)
                    )
                }
            }
            f8.p_2.I0(fromCurrent, C9.m_2.d(result))
        }
        // Unwraps one level: an n9.j_2 is replaced by its h() result, and any other n9.n_2 is
        // returned as is.
        5 -> ((target as () -> Any?).invoke() as n9.n_2).run { if (this is n9.j_2) h() else this }
        6 -> (target as n9.s_2).run { i(b6.b_2.v(b, null, 3)) }
        7->(target as kotlin.reflect.jvm.internal.impl.types.Y_2).run{ kotlin.reflect.jvm.internal.impl.types.Y_2(f()) }
        8 -> app.tv.ui.H_2.N(target as AnalyticsFragment).a(null, null, AnalyticsTracker::class)
        9 -> o4.b_2(target as o4.c_2, 0)
        // Keeps the keys whose b.e().d() holds and which q9.i_2.c does not contain, then maps each
        // kept key by i(); an empty map gives an empty list.
        10-> ((target as r9.c_2).H.d as LinkedHashMap<d9.b_2, *>).keys
            .filter { it.b.e().d() && !q9.i_2.c.contains(it) }
            .map { it.i() }
        11->(target as P6.x_2).run {
            // This is a set, so a name found both in a supertype and in the proto is kept once.
            val names = HashSet<Any?>()
            val descriptor = d as s9.h
            for (supertype in descriptor.N.d() as Collection<*>) {
                for (member in b6.b_2.v((supertype as kotlin.reflect.jvm.internal.impl.types.x_2).S0(), null, 3) as Collection<F8.l>) {
                    if (member is I8.L_2 || member is F8.P_2) {
                        names.add(member.getName())
                    }
                }
            }
            val classProto = descriptor.g
            for (function in classProto.Q as List<Y8.y_2>) {
                names.add(D9.o_2.G(descriptor.L.b as a9.f_2, function.r))
            }
            for (property in classProto.R as List<Y8.G_2>) {
                names.add(D9.o_2.G(descriptor.L.b as a9.f_2, property.r))
            }
            f8.E_2.f0(names, names)
        }
        // Yields null when n() is null; otherwise it merges m() with the keys of c.c, then with
        // that value.
        12->(target as s9.o_2).run { n()?.let { f8.E_2.f0(f8.E_2.f0(m(), c.c.keys), it) } }
        13->(target as s9.t_2).run {
            val context = K
            f8.p_2.U0((context.a as q9.k).e.r(L, context.b as a9.f_2))
        }
        // Kinds 14 to 24, kind 26 and the else branch make the same call with
        // PlayerSwitcher::class and differ only in how target is cast; every kind outside 0 to 28
        // reaches the MetaWrapper branch.
        14 -> app.tv.ui.H_2.N(target as AssetInfo).a(null, null, PlayerSwitcher::class)
        15 -> app.tv.ui.H_2.N(target as CurrentlyPlaying).a(null, null, PlayerSwitcher::class)
        16 -> app.tv.ui.H_2.N(target as PlayPauseButton).a(null, null, PlayerSwitcher::class)
        17 -> app.tv.ui.H_2.N(target as SeekBar).a(null, null, PlayerSwitcher::class)
        18 -> app.tv.ui.H_2.N(target as PlaybackControls).a(null, null, PlayerSwitcher::class)
        19 -> app.tv.ui.H_2.N(target as PlayerError).a(null, null, PlayerSwitcher::class)
        20 -> app.tv.ui.H_2.N(target as PlayerControl).a(null, null, PlayerSwitcher::class)
        21 -> app.tv.ui.H_2.N(target as StartOverButton).a(null, null, PlayerSwitcher::class)
        22 -> app.tv.ui.H_2.N(target as StreamKick).a(null, null, PlayerSwitcher::class)
        23 -> app.tv.ui.H_2.N(target as TextTrackButton).a(null, null, PlayerSwitcher::class)
        24 -> app.tv.ui.H_2.N(target as VideoTrackButton).a(null, null, PlayerSwitcher::class)
        25 -> (target as ZoomButton).getViewModel()
        26 -> app.tv.ui.H_2.N(target as LoadingScreen).a(null, null, PlayerSwitcher::class)
        27 -> (target as c2.Q_2).run { w0.a_2((c as C0.d_2).x.getTextLocale(), (d as v0.s_2).d.getText()) }
        // Yields null when b is null; otherwise the invoked result must be a List, or the cast
        // throws.
        28->(target as u9.i_2).b?.invoke() as List<*>?
        else -> app.tv.ui.H_2.N(target as MetaWrapper).a(null, null, PlayerSwitcher::class)
    }
}
