/*
 * Wraps a handler, a kind number and a value in a no-argument function, and `invoke` picks one of
 * seven behaviours by kind. Kinds 0, 1 and 4 hand the value to the handler and return Unit. Kinds
 * 2 and 3 build and return new results from the value. Kind 5 drives an HTTP/2 frame-reading loop.
 * Every other kind handles an episode card click for an `EpisodeListFragment`.
 * `SwimlaneItemRenderer` creates kind 0 instances for provider variant cards and kind 6 instances
 * for episode cards.
 */
package app.sylelia

import android.widget.Toast
import androidx.lifecycle.m0_2
import app.episodes.EpisodeDetailsLoader
import app.episodes.EpisodeListFragment
import app.logging.Logger3
import descriptorimpl.MemberScopeFactory
import descriptorimpl.SubstitutableOwner
import descriptorimpl.TypeConstructorOwner
import http2.ErrorKind
import http2.FrameReader
import http2.Http2Session
import httputil.IoHelpers
import java.io.IOException
import kotlin.reflect.jvm.internal.impl.types.I_2
import kotlin.reflect.jvm.internal.impl.types.Y_2
import kotlin.reflect.jvm.internal.impl.types.e_2
import kotlinx.coroutines.launch
import no.midedex.api.models.card.Card
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.Title
import player.SyleLiaViewModelImpl
import player.TitleSelection
import scopes.LazyScope
import smartcollections.CompactList
import storage.StorageManagers
import text.StringOps

/**
 * The three values are fixed at construction. Each branch casts `handler` and `value` only when
 * invoked, so a handler that does not fit its kind fails with `ClassCastException` at call time,
 * not when the object is built.
 */
class ClickAction(val handler: Any?, val kind: Int, val value: Any?) : () -> Any? {

    /**
     * Reorders its arguments into the primary constructor as handler, kind, value.
     */
    constructor(kind: Int, value: Any?, handler: Any?, flag: Boolean) : this(handler, kind, value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds are matched exactly, so 6 and any other number outside 0 to 5 take the
        // episode-click branch.
        return when (kind) {
            0 -> {
                // The handler's own return value is dropped, and the branch always yields Unit, as
                // kinds 1 and 4 do.
                handler as (ProviderVariant) -> Any?
                handler.invoke(this.value as ProviderVariant)
                Unit
            }

            1 -> {
                // The caller only supplies the `Card`; the swimlane type is always `DEFAULT` and
                // the third argument is always null.
                handler as (SwimlaneType, Card, Any?) -> Any?
                handler.invoke(
                    SwimlaneType.DEFAULT,
                    this.value as Card,
                    null
                )
                Unit
            }

            2 -> {
                val attributes = I_2.c
                val typeConstructor = (value as TypeConstructorOwner).typeConstructor()
                val arguments = emptyList<Any?>()
                // The scope factory receives this `ClickAction` itself, and the lazy scope is
                // backed by the `NO_LOCKS` storage manager. The result of `e_2.s` is returned
                // unchanged.
                val scopeFactory = MemberScopeFactory(this, 0)
                val storageManager = StorageManagers.NO_LOCKS
                e_2.s(arguments, attributes, typeConstructor, LazyScope(storageManager, scopeFactory), false)
            }

            3 -> {
                // Members are substituted one by one with the handler, cast to `Y_2`, and kept in
                // member order. An owner with no members yields an empty `CompactList`.
                val substituted = CompactList()
                for (member in (value as SubstitutableOwner).members()) {
                    substituted.add(member.substitute(handler as Y_2))
                }
                substituted
            }

            4 -> {
                handler as (Title) -> Any?
                handler.invoke(value as Title)
                Unit
            }

            5 -> {
                // Reads frames until the peer stops, then closes the session with the matching error codes.
                val httpConnection = value as Http2Session
                val reader = handler as FrameReader
                // Both causes start as `INTERNAL_ERROR`, so an exception other than `IOException`
                // still closes the session with `INTERNAL_ERROR` and a null cause before it
                // propagates.
                var endCause: ErrorKind = ErrorKind.INTERNAL_ERROR
                var streamCause: ErrorKind = ErrorKind.INTERNAL_ERROR
                var result: IOException? = null
                try {
                    // The first call passes true and must succeed. A false return is turned into
                    // an `IOException` so it takes the `PROTOCOL_ERROR` path.
                    if (!reader.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // The loop body is empty because `nextFrame` does all the work; the loop ends
                    // only when it returns false.
                    while (reader.nextFrame(false, this)) {
                    }
                    // A clean end closes the connection with `NO_ERROR` and open streams with
                    // `CANCEL`.
                    endCause = ErrorKind.NO_ERROR
                    streamCause = ErrorKind.CANCEL
                } catch (ex: IOException) {
                    result = ex
                    endCause = ErrorKind.PROTOCOL_ERROR
                    streamCause = ErrorKind.PROTOCOL_ERROR
                } finally {
                    // This runs on every outcome, closing the session before the reader.
                    httpConnection.close(endCause, streamCause, result)
                    IoHelpers.closeQuietly(reader)
                }
                Unit
            }

            else -> {
                val fragment = handler as EpisodeListFragment
                val viewModel = fragment.viewModelLazy.value as SyleLiaViewModelImpl
                // `selected` is null when there is no current selection or it is not a
                // `TitleSelection`.
                val selected = (viewModel.state.selection.current() as? TitleSelection)?.title
                val card = value as Card
                // Clicking the episode that is already selected does nothing. With no selection,
                // `selected?.id` is null, so any card with a non-null id proceeds.
                if (card.id != selected?.id) {
                    val href = card._links?.details?.href
                    if (href != null) {
                        // The details load runs as a coroutine in the scope returned by
                        // `m0_2.i(fragment)`; this branch returns Unit without waiting for it.
                        m0_2.i(fragment).launch(block = EpisodeDetailsLoader(fragment, href))
                    } else {
                        // Without a details link, the user gets a long toast and two log lines.
                        // The asset id is logged before the error so the two can be matched.
                        Toast.makeText(
                            fragment.R(),
                            2131952468,
                            Toast.LENGTH_LONG
                        ).show()
                        val logger = Logger3.instance
                        logger.infoMessage(StringOps.concat("Asset-ID: ", card.id))
                        logger.errorMessage("Episode was missing details link. Episode click handler should only be invoked for playable episodes, which are expected to have details links")
                    }
                }
                Unit
            }
        }
    }
}
