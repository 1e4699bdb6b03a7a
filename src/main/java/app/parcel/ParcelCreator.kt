/*
 * Rebuilds parcelled objects of many types through one creator, where kind selects which type
 * createFromParcel reads and which element type newArray allocates. Both when-blocks must use the
 * same numbering, and any kind outside 0 to 28 falls to the last type. Most cases hand the parcel
 * to a type's own constructor or read fields in a fixed order that must match how they were
 * written. Kinds 26, 27 and the default read a header-delimited layout where each field carries
 * its own id, so fields may come in any order and unknown ones are skipped.
 */
package app.parcel

import U2.A_2
import U2.B_2
import U2.C_2
import U2.K_2
import U2.O_2
import U2.P_2
import U2.Q_2
import U2.m_2
import U2.n_2
import U2.o_2
import U2.q_2
import U2.z_2
import android.app.PendingIntent
import android.media.MediaDescription
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.util.Log
import androidx.fragment.app.T_2
import androidx.media3.common.a0_2
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.measurement.internal.q1_2
import com.google.android.gms.measurement.internal.t_2
import app.compose3.u0_2
import java.util.Objects

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        // Kind 0 reads a framework MediaDescription and rebuilds it as an o_2, moving the media
        // URI out of the extras bundle.
        0 -> {
            val framework = MediaDescription.CREATOR.createFromParcel(parcel)
            var compat: o_2? = null
            if (framework != null) {
                val mediaId = m_2.g(framework)
                val title = m_2.i(framework)
                val subtitle = m_2.h(framework)
                val descriptionText = m_2.c(framework)
                val iconBitmap = m_2.e(framework)
                val iconUri = m_2.f(framework)
                var extras: Bundle? = m_2.d(framework)
                if (extras != null) {
                    C_2.a(extras)
                    // Reading isEmpty forces the bundle to unparcel now, so corrupt contents show
                    // up here as BadParcelableException and the extras are dropped instead of
                    // failing later.
                    try {
                        extras.isEmpty
                    } catch (e: BadParcelableException) {
                        Log.e("MediaSessionCompat", "Could not unparcel the data.")
                        extras = null
                    }
                }
                if (extras != null) {
                    // Copies the bundle so the key removals below do not change the framework
                    // description's own extras.
                    extras = Bundle(extras)
                }
                var mediaUri: Uri? = null
                if (extras != null) {
                    mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    if (mediaUri != null) {
                        // If the bundle holds only the URI and the flag, e.g. {MEDIA_URI,
                        // NULL_BUNDLE_FLAG}, extras become null; with any other key present, e.g.
                        // {MEDIA_URI, "x"}, both entries are removed and {"x"} remains.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") &&
                            extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                }
                // When the extras carried no URI, the value n_2.a gives for the framework
                // description is used instead.
                compat = o_2(
                    mediaId,
                    title,
                    subtitle,
                    descriptionText,
                    iconBitmap,
                    iconUri,
                    extras,
                    mediaUri ?: n_2.a(framework)
                )
                // The source framework object is kept on the result.
                compat.H = framework
            }
            // compat is null here only when the framework description read was null, in which case
            // !! throws NullPointerException.
            compat!!
        }

        1 -> q_2(parcel)

        2 -> z_2(parcel)

        3 -> {
            val wrapper = A_2()
            // Kind 3 wraps a ResultReceiver read from the parcel in a new A_2.
            wrapper.a = ResultReceiver.CREATOR.createFromParcel(parcel)
            wrapper
        }

        4 -> {
            // Read with a null class loader; Objects.requireNonNull throws NullPointerException if
            // the parcel held null.
            val parcelable = parcel.readParcelable<Parcelable>(null)
            B_2(Objects.requireNonNull(parcelable), null)
        }

        5 -> {
            val info = K_2()
            // Five ints are read into a, c, d, g and b in that order, which must match the order
            // they were written.
            info.a = parcel.readInt()
            info.c = parcel.readInt()
            info.d = parcel.readInt()
            info.g = parcel.readInt()
            info.b = parcel.readInt()
            info
        }

        6 -> P_2(parcel)

        7 -> O_2(parcel)

        // Kinds 8 and 13 both read an int followed by a float.
        8 -> Q_2(parcel.readInt(), parcel.readFloat())

        9 -> Y2.k(parcel)

        10 -> MediaItem(parcel)

        11 -> MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel))

        12 -> MediaMetadataCompat(parcel)

        13 -> RatingCompat(parcel.readInt(), parcel.readFloat())

        14 -> androidx.fragment.app.b_2(parcel)

        15 -> androidx.fragment.app.c_2(parcel)

        16 -> {
            val info = androidx.fragment.app.J_2()
            // A string then an int, in write order.
            info.a = parcel.readString()
            info.b = parcel.readInt()
            info
        }

        17 -> {
            val state = androidx.fragment.app.P_2()
            // g, r and x get defaults first and are then overwritten by the reads below; the read
            // order a, b, c, d, g, r, x, y must mirror the writer.
            state.g = null
            state.r = ArrayList()
            state.x = ArrayList()
            state.a = parcel.createStringArrayList()
            state.b = parcel.createStringArrayList()
            state.c = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
            state.d = parcel.readInt()
            state.g = parcel.readString()
            state.r = parcel.createStringArrayList()
            state.x = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
            state.y = parcel.createTypedArrayList(androidx.fragment.app.J_2.CREATOR)
            state
        }

        18 -> T_2(parcel)

        19 -> androidx.media3.common.o_2(parcel)

        20 -> androidx.media3.common.n_2(parcel)

        21 -> androidx.media3.common.N_2(parcel)

        22 -> a0_2(parcel)

        23 -> androidx.media3.exoplayer.hls.u_2(parcel)

        24 -> androidx.media3.exoplayer.hls.t_2(parcel)

        25 -> {
            val holder = c.d_2()
            // A same-process c.b_2 from queryLocalInterface is used as is, otherwise a c.a_2 proxy
            // holds the binder; a null binder leaves the callback null.
            val binder = parcel.readStrongBinder()
            c.c_2.e
            var callback: c.b_2? = null
            if (binder != null) {
                val localInterface = binder.queryLocalInterface(c.b_2.a)
                if (localInterface != null && localInterface is c.b_2) {
                    callback = localInterface
                } else {
                    // No local implementation: talk to the binder through a proxy
                    val proxy = c.a_2()
                    callback = proxy
                    proxy.d = binder
                }
            }
            holder.a = callback
            holder
        }

        26 -> {
            var i0 = 0
            var str: String? = null
            // The loop runs until the data position reaches the end value u0_2.h0 returned for
            // this object.
            val readHeader = u0_2.h0(parcel)
            while (parcel.dataPosition() < readHeader) {
                // Each field starts with an int whose low 16 bits, taken by toChar, give the field
                // id; id 1 is the int, id 2 the string, and any other id goes to u0_2.d0.
                val param = parcel.readInt()
                when (param.toChar()) {
                    0x0001.toChar() -> i0 = u0_2.T(parcel, param)
                    0x0002.toChar() -> str = u0_2.B(parcel, param)
                    else -> u0_2.d0(parcel, param)
                }
            }

            // Called with the end value once all fields are read, as in the other header-delimited
            // kinds.
            u0_2.G(parcel, readHeader)
            Scope(i0, str)
        }

        27 -> {
            // Fields absent from the parcel keep these defaults of 0 and null.
            var status = 0
            var message: String? = null
            var pendingIntent: PendingIntent? = null
            var connectionResult: Q4.b_2? = null
            val readHeader = u0_2.h0(parcel)
            while (parcel.dataPosition() < readHeader) {
                val param = parcel.readInt()
                when (param.toChar()) {
                    0x0001.toChar() -> status = u0_2.T(parcel, param)
                    0x0002.toChar() -> message = u0_2.B(parcel, param)
                    // Ids 3 and 4 read nested parcelables through their CREATORs; the nullable
                    // casts accept a null field.
                    0x0003.toChar() ->
                        pendingIntent = u0_2.A(parcel, param, PendingIntent.CREATOR) as PendingIntent?
                    0x0004.toChar() ->
                        connectionResult = u0_2.A(parcel, param, Q4.b_2.CREATOR) as Q4.b_2?
                    else -> u0_2.d0(parcel, param)
                }
            }

            u0_2.G(parcel, readHeader)
            Status(
                status,
                message,
                pendingIntent,
                connectionResult
            )
        }

        28 -> {
            // Kind 28 reads three strings into a, b and c in write order.
            val container = com.google.android.gms.internal.gtm.x_2()
            container.a = parcel.readString()
            container.b = parcel.readString()
            container.c = parcel.readString()
            container
        }

        else -> {
            // Every kind not listed above, negatives included, ends here; fields absent from the
            // parcel stay null, 0 or false.
            var value_clientMetadata: String? = null
            var value_consentSettings: String? = null
            var value_rawConsentSettings: q1_2? = null
            var value_currentTcf: String? = null
            var value_firstEvent: t_2? = null
            var value_secondEvent: t_2? = null
            var value_thirdEvent: t_2? = null
            var value_lastResetTimeMillis: Long = 0
            var value_sessionId: Long = 0
            var value_firstSessionTimeMillis: Long = 0
            var value_isInitialSession = false

            val readHeader = u0_2.h0(parcel)
            while (parcel.dataPosition() < readHeader) {
                val param = parcel.readInt()
                // Ids 2 to 12 are read; id 1 and any unknown id go to u0_2.d0. The constructor
                // below takes the values in field id order, 2 through 12.
                when (param.toChar()) {
                    0x0002.toChar() -> value_clientMetadata = u0_2.B(parcel, param)
                    0x0003.toChar() -> value_consentSettings = u0_2.B(parcel, param)
                    0x0004.toChar() ->
                        value_rawConsentSettings = u0_2.A(parcel, param, q1_2.CREATOR) as q1_2?
                    0x0005.toChar() -> value_lastResetTimeMillis = u0_2.U(parcel, param)
                    0x0006.toChar() -> value_isInitialSession = u0_2.P(parcel, param)
                    0x0007.toChar() -> value_currentTcf = u0_2.B(parcel, param)
                    0x0008.toChar() -> value_firstEvent = u0_2.A(parcel, param, t_2.CREATOR) as t_2?
                    0x0009.toChar() -> value_sessionId = u0_2.U(parcel, param)
                    0x000a.toChar() -> value_secondEvent = u0_2.A(parcel, param, t_2.CREATOR) as t_2?
                    0x000b.toChar() -> value_firstSessionTimeMillis = u0_2.U(parcel, param)
                    0x000c.toChar() -> value_thirdEvent = u0_2.A(parcel, param, t_2.CREATOR) as t_2?
                    else -> u0_2.d0(parcel, param)
                }
            }
            u0_2.G(parcel, readHeader)

            com.google.android.gms.measurement.internal.c_2(
                value_clientMetadata,
                value_consentSettings,
                value_rawConsentSettings,
                value_lastResetTimeMillis,
                value_isInitialSession,
                value_currentTcf,
                value_firstEvent,
                value_sessionId,
                value_secondEvent,
                value_firstSessionTimeMillis,
                value_thirdEvent
            )
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        // Each kind allocates an array of the type createFromParcel builds for it, e.g. kind 26
        // gives Array<Scope>; a negative size throws NegativeArraySizeException.
        val array: Array<out Any?> = when (kind) {
            0 -> arrayOfNulls<o_2>(size)
            1 -> arrayOfNulls<q_2>(size)
            2 -> arrayOfNulls<z_2>(size)
            3 -> arrayOfNulls<A_2>(size)
            4 -> arrayOfNulls<B_2>(size)
            5 -> arrayOfNulls<K_2>(size)
            6 -> arrayOfNulls<P_2>(size)
            7 -> arrayOfNulls<O_2>(size)
            8 -> arrayOfNulls<Q_2>(size)
            9 -> arrayOfNulls<Y2.k>(size)
            10 -> arrayOfNulls<MediaItem>(size)
            11 -> arrayOfNulls<MediaDescriptionCompat>(size)
            12 -> arrayOfNulls<MediaMetadataCompat>(size)
            13 -> arrayOfNulls<RatingCompat>(size)
            14 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            15 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
            16 -> arrayOfNulls<androidx.fragment.app.J_2>(size)
            17 -> arrayOfNulls<androidx.fragment.app.P_2>(size)
            18 -> arrayOfNulls<T_2>(size)
            19 -> arrayOfNulls<androidx.media3.common.o_2>(size)
            20 -> arrayOfNulls<androidx.media3.common.n_2>(size)
            21 -> arrayOfNulls<androidx.media3.common.N_2>(size)
            22 -> arrayOfNulls<a0_2>(size)
            23 -> arrayOfNulls<androidx.media3.exoplayer.hls.u_2>(size)
            24 -> arrayOfNulls<androidx.media3.exoplayer.hls.t_2>(size)
            25 -> arrayOfNulls<c.d_2>(size)
            26 -> arrayOfNulls<Scope>(size)
            27 -> arrayOfNulls<Status>(size)
            28 -> arrayOfNulls<com.google.android.gms.internal.gtm.x_2>(size)
            else -> arrayOfNulls<com.google.android.gms.measurement.internal.c_2>(size)
        }
        // The typed array is kept so that callers creating typed arrays get the right component type
        @Suppress("UNCHECKED_CAST")
        return array as Array<Any?>
    }
}
