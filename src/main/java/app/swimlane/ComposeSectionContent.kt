/*
 * Draws the pieces of a section through one invoke that branches on kind, casting content to the
 * type that kind needs, so a mismatched pair throws ClassCastException. Kinds 0 to 5 take p2 as
 * the o_2 signal and p3 as an Int of dirty bits, emit their piece and return e8.r_2.a. Every other
 * kind takes p1 as an androidx.compose.ui.l and returns it, wrapped only when signal.k(n0.p0_2.a)
 * is true. Callbacks are cached: each is read back with signal.I() and replaced through signal.c0
 * only when an input is flagged or the read value is identical to androidx.compose.runtime.k.a.
 */
package app.swimlane

import androidx.compose.runtime.S0_2
import androidx.compose.runtime.o_2
import app.callbacks2.SyleLiaPageAction
import app.card.ui.DrawBehindLambda
import app.inapp.InAppMessageAction
import app.inapp.InAppMessageViewModel
import app.inapp.PendingMessagesFilter
import app.inapp.banner.InAppBanner
import app.inapp.details.InAppDetailsDialog
import app.screen.ViewModelHolder
import app.stacked.StackedContentSection
import app.sylelia.SeasonViewModel
import app.sylelia.SeasonViewModelAction
import app.tags.TagChip
import app.theme.Dimensions
import app.theme.LocalDimensions
import app.tv.ui.ChannelTile
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.inapp.Details
import no.midedex.api.models.inapp.InAppMessage
import no.midedex.api.models.supercoverpage.StackedContent

/**
 * kind never changes after construction; content is a q8.n_2 for kind 0, a ViewModelHolder for 1,
 * a StackedContent for 2, a SeasonViewModel for 3, an S0_2 for 4, a List of Strings for 5 and a
 * Y.Q_2 otherwise.
 */
class ComposeSectionContent(val content: Any?, val kind: Int) : q8.o_2 {

    // Runs the composable body selected by [kind].
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        if (kind == 0) {
            val signal = p2 as o_2
            val dirty = (p3 as Number).toInt()

            // The mask keeps bits 0x10 and 0x01: dirty 16 gives 16 and reaches signal.N() when
            // signal.z() is true, while dirty 17 gives 17 and dirty 0 gives 0, so the body always
            // runs; kinds 1 to 3 use the same test.
            if ((dirty and 0x11) == 16 && signal.z()) {
                signal.N()
            } else {
                (content as q8.n_2).invoke(signal, 0)
            }

            return e8.r_2.a
        }

        // Kind 1 shows a banner from binding.messages and a details dialog from
        // binding.openedMessage; null content or a null viewModel skips both, and any non-null
        // viewModel must be an InAppMessageViewModel or the cast throws.
        if (kind == 1) {
            val signal = p2 as o_2
            val dirty = (p3 as Number).toInt()

            if ((dirty and 0x11) == 16 && signal.z()) {
                signal.N()
            } else {
                // Every signal.S in this branch is closed by a signal.q(false) on each path,
                // including when binding, message or messageDetails is null.
                signal.S(-290622613)

                val bindings = content as ViewModelHolder?
                val binding = bindings?.viewModel as InAppMessageViewModel?

                if (binding != null) {
                    // messages.value must be a List; whatever f8.p_2.v0 picks from it decides the
                    // banner, and null means no banner.
                    val message = f8.p_2.v0(binding.messages.value as List<*>) as InAppMessage?

                    signal.S(-1130261062)
                    val empty = androidx.compose.runtime.k.a

                    if (message != null) {
                        val banner = message.banner
                        val title = banner.title
                        val text = banner.message
                        val buttonText = banner.buttonText
                        val dismissable = message.isDismissable

                        val modifier = androidx.compose.ui.i_2.a
                        signal.S(1664688455)
                        val paddings = signal.k(LocalDimensions) as Dimensions
                        signal.q(false)
                        val margin = paddings.padding.medium

                        val paddedModifier =
                            androidx.compose.foundation.layout.N_2.v(modifier, 0.0f, margin, 0.0f, 0.0f, 13)

                        signal.S(-1998550555)

                        // The non-short-circuit or calls signal.h for both binding and message on
                        // every pass; a change in either builds a new InAppMessageAction from the
                        // current pair.
                        val shouldUpdate1 = signal.h(binding) or signal.h(message)
                        val action1Holder = signal.I()

                        val newAction =
                            if (shouldUpdate1 || action1Holder === empty) {
                                // The third argument 0 makes the action for the banner's first
                                // callback slot; the second cached action, built the same way with
                                // 1, fills the next slot.
                                val action = InAppMessageAction(binding, message, 0)
                                signal.c0(action)
                                action
                            } else {
                                action1Holder
                            }

                        signal.q(false)
                        signal.S(-1998547422)

                        val shouldUpdate2 = signal.h(binding) or signal.h(message)
                        val action2Holder = signal.I()

                        val newAction2 =
                            if (shouldUpdate2 || action2Holder === empty) {
                                val action = InAppMessageAction(binding, message, 1)
                                signal.c0(action)
                                action
                            } else {
                                action2Holder
                            }

                        signal.q(false)

                        InAppBanner(
                            title,
                            text,
                            buttonText,
                            dismissable,
                            paddedModifier,
                            newAction as q8.a_2,
                            newAction2 as q8.a_2,
                            signal,
                            0
                        )
                    }

                    signal.q(false)

                    // The dialog depends on openedMessage, not on the banner, so it can appear
                    // while the list gives no banner; it needs both an opened message and non-null
                    // details.
                    val details = binding.openedMessage.value as InAppMessage?
                    val messageDetails = details?.details

                    signal.S(-1130242513)

                    if (messageDetails != null) {
                        val uriHandler = signal.k(n0.e0_2.o) as app.accessibility.W_2

                        signal.S(-1998538662)
                        val shouldUpdate3 = signal.h(uriHandler)
                        val handler = signal.I()

                        val newHandler =
                            if (shouldUpdate3 || handler === empty) {
                                val callback = LinkCallback(uriHandler, 5)
                                signal.c0(callback)
                                callback
                            } else {
                                handler
                            }

                        signal.q(false)
                        signal.S(-1998535786)

                        val shouldUpdate4 = signal.h(binding)
                        val dismissHolder = signal.I()

                        val dismissAction =
                            if (shouldUpdate4 || dismissHolder === empty) {
                                // Depends only on binding, so a new opened message alone keeps the
                                // cached PendingMessagesFilter.
                                val action = PendingMessagesFilter(binding, 0)
                                signal.c0(action)
                                action
                            } else {
                                dismissHolder
                            }

                        signal.q(false)

                        InAppDetailsDialog(
                            messageDetails,
                            newHandler as q8.k,
                            dismissAction as q8.a_2,
                            signal,
                            Details.`$stable`
                        )
                    }

                    signal.q(false)
                }

                signal.q(false)
            }

            return e8.r_2.a
        }

        // Kind 2 first calls N_2.d with g0_2.d applied to spacers.section from LocalDimensions,
        // then draws content as a StackedContentSection.
        if (kind == 2) {
            val signal = p2 as o_2
            val dirty = (p3 as Number).toInt()

            if ((dirty and 0x11) == 16 && signal.z()) {
                signal.N()
            } else {
                val modifier = androidx.compose.ui.i_2.a
                signal.S(1664688455)
                val paddings = signal.k(LocalDimensions) as Dimensions
                signal.q(false)

                androidx.compose.foundation.layout.N_2.d(
                    signal,
                    androidx.compose.foundation.layout.g0_2.d(modifier, paddings.spacers.section)
                )

                val card = content as StackedContent
                StackedContentSection(card, signal, StackedContent.`$stable`)
            }

            return e8.r_2.a
        }

        // Kind 3 emits no piece of its own; it passes a SeasonViewModelAction built from content
        // and 8 to d_2.g, rebuilt only when signal.h(config) is true.
        if (kind == 3) {
            val signal = p2 as o_2
            val dirty = (p3 as Number).toInt()

            if ((dirty and 0x11) == 16 && signal.z()) {
                signal.N()
            } else {
                signal.S(-835710407)

                val config = content as SeasonViewModel
                val shouldUpdate = signal.h(config)
                val actionHolder = signal.I()

                val startAction =
                    if (shouldUpdate || actionHolder === androidx.compose.runtime.k.a) {
                        val action = SeasonViewModelAction(config, 8)
                        signal.c0(action)
                        action
                    } else {
                        actionHolder
                    }

                signal.q(false)

                androidx.compose.runtime.d_2.g(startAction as q8.a_2, signal)
            }

            return e8.r_2.a
        }

        // Kind 4 gets the channel in p1. When the caller left bits 6 clear, it works out the
        // channel's change bit itself: bit 8 picks signal.h over signal.f, and the result ors in 4
        // for changed or 2 for unchanged, so dirty 0 with an unchanged channel becomes 2.
        if (kind == 4) {
            val channel = p1 as TVChannelShallow
            val signal = p2 as o_2
            var dirty = (p3 as Number).toInt()

            if ((dirty and 6) == 0) {
                val changed = if ((dirty and 8) == 0) signal.f(channel) else signal.h(channel)
                dirty = dirty or (if (changed) 4 else 2)
            }

            // This mask is 0x13: dirty 18 (16 plus 2) may skip, while dirty 20 (16 plus 4) always
            // runs the body.
            if ((dirty and 0x13) == 18 && signal.z()) {
                signal.N()
            } else {
                signal.S(-1978036587)

                // shd is also forwarded to ChannelTile, ored with TVChannelShallow.$stable.
                val shd = dirty and 0xe

                // cond is 1 when shd is exactly 4, or when bit 8 is set and signal.h(channel) is
                // true; dirty 20 gives shd 4 and a new SyleLiaPageAction, while dirty 18 gives shd
                // 2, cond 0 and the cached action.
                val cond =
                    if (shd != 4) {
                        if ((dirty and 8) == 0 || !signal.h(channel)) {
                            0
                        } else {
                            1
                        }
                    } else {
                        1
                    }

                val result = signal.I()
                val action =
                    if (cond != 0 || result === androidx.compose.runtime.k.a) {
                        val handler = SyleLiaPageAction(channel, 12, content as S0_2)
                        signal.c0(handler)
                        handler
                    } else {
                        result
                    }

                signal.q(false)

                ChannelTile(
                    channel,
                    null,
                    action as q8.a_2,
                    signal,
                    TVChannelShallow.`$stable` or shd
                )
            }

            return e8.r_2.a
        }

        // Kind 5 gets an index in p1 and derives its change bit from signal.d(index) in the same
        // 4-or-2 way as kind 4; ord only feeds the skip test.
        if (kind == 5) {
            val index = (p1 as Number).toInt()
            val signal = p2 as o_2
            val dirty = (p3 as Number).toInt()

            val ord =
                if ((dirty and 6) == 0) dirty or (if (signal.d(index)) 4 else 2) else dirty

            if ((ord and 0x13) == 18 && signal.z()) {
                signal.N()
            } else {
                // The element at index must exist and be a String, or the lookup or cast throws
                // before TagChip runs.
                val genres = content as List<*>

                TagChip(
                    genres[index] as String,
                    null,
                    signal,
                    0
                )
            }

            return e8.r_2.a
        }

        // Every other kind returns p1 itself when signal.k(n0.p0_2.a) is false, otherwise p1
        // passed through draw.a_2.a with a DrawBehindLambda.
        var parent = p1 as androidx.compose.ui.l
        val signal = p2 as o_2
        val dirty = (p3 as Number).toInt()

        signal.S(303910984)

        if (signal.k(n0.p0_2.a) as Boolean) {
            val image = c0.b_2.c(s8.a_2.i0(2131231506, signal), signal)
            signal.S(570663680)

            val imageChanged = signal.h(image)
            // Reads as ((dirty and 14) xor 6) > 4: a masked value of 0, or one with bit 8 set,
            // gives more than 4 and consults signal.f(parent), while 2, 4 or 6 gives 4, 2 or 0 and
            // does not.
            val shdChanged = (dirty and 14 xor 6) > 4 && signal.f(parent)
            val fits = (dirty and 6) == 4 || shdChanged || imageChanged

            val captured = content as Y.Q_2
            // On its own line, so signal.f(captured) is called even when fits is already true.
            val contentChanged = signal.f(captured)
            val shouldUpdate = fits || contentChanged

            val handler = signal.I()

            val newHandler =
                if (shouldUpdate || handler === androidx.compose.runtime.k.a) {
                    // The lambda captures image, parent and captured; the cached one survives only
                    // while none of them is flagged and (dirty and 6) is not 4.
                    val block = DrawBehindLambda(image, parent, captured, 0)
                    signal.c0(block)
                    block
                } else {
                    handler
                }

            signal.q(false)

            parent = androidx.compose.ui.draw.a_2.a(parent, newHandler as q8.k)
        }

        signal.q(false)

        return parent
    }
}
