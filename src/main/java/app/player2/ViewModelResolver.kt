/*
 * Picks a branch by caseIndex and builds one of many unrelated values from receiver and payload,
 * and each branch throws ClassCastException unless both have exactly the types it casts to. Most
 * branches look up a view model in a ViewModelStore through ViewModelResolution.resolveViewModel,
 * using the receiver fragment's creation extras. The other branches load deserialized annotations,
 * open shared preferences or a store file, map supertypes, build a swimlane item provider, compute
 * bounds, resolve a reflected function by its JVM signature, or convert type arguments into
 * projections. invoke keeps no state of its own between calls.
 */
package app.player2

import android.content.Context
import androidx.compose.runtime.State
import app.bringintoview.BringIntoViewRequesterNode
import app.card.actions.StyleProvider
import app.channel.ui.ChannelListLandscapeOwner
import app.channel.ui.ChannelListPortraitOwner
import app.controls.ZoomButtonHolder
import app.details.DetailsViewModel
import app.home.HomeViewModel
import app.inapp.InAppMessageViewModel
import app.page.PageContentViewModel
import app.swimlane.PageViewModel
import app.program.ProgramFragment
import app.program.ProgramOwnerProducer
import app.push.ContentViewModel
import app.push.ServiceProvider
import app.search.SearchViewModel
import search.experiments.SearchPageSupplier
import app.series.SeriesViewModel
import startpage.StartPageProvider
import app.swimlane.SwimlaneViewModel
import app.swimlane.layout.SwimlaneItemContent
import app.swimlane.layout.SwimlaneItemProvider
import app.swimlane.layout.SwimlaneListState
import callables.FunctionDeclaration
import captured.CapturedConstructor
import captured.TypeRefiner
import core.ResolutionError
import datastore.StoreDelegate
import deserialization.DeserializationComponents
import deserialized.DeserializedClass
import geometry.Bounds
import geometry.Point
import keys.ItemIndexer
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.d0_2
import names.SimpleName
import no.midedex.api.ApiWrapper
import no.midedex.app.localplayer.LocalPlayer
import no.midedex.app.localplayer.channels.ChannelListLandscape
import no.midedex.app.localplayer.channels.ChannelListPortrait
import no.midedex.app.localplayer.controls.ZoomButton
import no.midedex.app.push.PushFragment
import no.midedex.app.searchpage.SearchPage
import no.midedex.app.startpage.StartPage
import proto.ProtoMessage
import qualifiers.InstanceQualifier
import ranges.IndexRange
import reflection.ArgumentJavaType
import reflection.MemberRenderer
import reflection.ParameterizedArguments
import reflection.ReflectFunction
import reflection.ReflectType
import reflection.SignatureMapper
import shapes.BoundsFactory
import sizes.SizeConversions
import storage.StoreFiles
import viewmodel.ViewModelResolution

// Supplies a lazily created value; caseIndex selects which one.
class ViewModelResolver(
    val receiver: Any?,
    val caseIndex: Int,
    val payload: Any?,
) : () -> Any? {

    /**
     * Any caseIndex outside 0 to 26, negative values included, falls to the else branch, which
     * expects a StartPage receiver and a StartPageProvider payload.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Looks up the store of the payload fragment's activity rather than the fragment's own
            // store, while the creation extras come from the LocalPlayer receiver; requireActivity
            // throws IllegalStateException if that fragment is not attached to an activity.
            0 -> {
                val viewModelStore = (payload as PlayerServiceProvider).fragment.requireActivity().viewModelStore
                val fragment = receiver as LocalPlayer
                ViewModelResolution.resolveViewModel(
                    SwimlaneRepository::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            // Same lookup as case 0, but for SeriesViewModel.
            1 -> {
                val viewModelStore = (payload as PlayerServiceProvider).fragment.requireActivity().viewModelStore
                val fragment = receiver as LocalPlayer
                ViewModelResolution.resolveViewModel(
                    SeriesViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            // Same activity-store lookup of SwimlaneRepository, with a ChannelListLandscapeOwner
            // payload.
            2 -> {
                val viewModelStore = (payload as ChannelListLandscapeOwner).fragment.requireActivity().viewModelStore
                val fragment = receiver as ChannelListLandscape
                ViewModelResolution.resolveViewModel(
                    SwimlaneRepository::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            // Same activity-store lookup of SwimlaneRepository, with a ChannelListPortraitOwner
            // payload.
            3 -> {
                val viewModelStore = (payload as ChannelListPortraitOwner).fragment.requireActivity().viewModelStore
                val fragment = receiver as ChannelListPortrait
                ViewModelResolution.resolveViewModel(
                    SwimlaneRepository::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            // Loads the annotations of one proto entry of a deserialized class and copies them
            // into a list; the context's components must be DeserializationComponents, or the cast
            // throws.
            4 -> {
                val descriptor = receiver as DeserializedClass
                val annotationLoader = (descriptor.context.components as DeserializationComponents).annotationLoader
                val entry = payload as ProtoMessage
                (annotationLoader.loadAnnotations(descriptor.protoContainer, entry) as Iterable<*>).toList()
            }

            // The store comes from the activity of the payload's target, which must itself be a
            // ZoomButton, and the ZoomButton receiver supplies the creation extras.
            5 -> {
                val viewModelStore = ((payload as ZoomButtonHolder).target as ZoomButton).requireActivity().viewModelStore
                val fragment = receiver as ZoomButton
                ViewModelResolution.resolveViewModel(
                    SwimlaneRepository::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            // The payload is the preferences file name, and MODE_PRIVATE limits access to the
            // calling app.
            6 -> (receiver as Context).getSharedPreferences(payload as String, Context.MODE_PRIVATE)
            // Resolves the file that backs a store from the delegate's name and the receiver
            // context.
            7 -> StoreFiles.fileFor(receiver as Context, (payload as StoreDelegate).name)
            // A null supertypes value gives an empty list instead of failing; otherwise each
            // supertype is passed through G with the payload TypeRefiner.
            8 -> (((receiver as CapturedConstructor).supertypes.value as List<d0_2>?)
                ?: emptyList()).map { it.G(payload as TypeRefiner) }

            // Cases 9 to 11 share a ProgramOwnerProducer payload and a ProgramFragment receiver,
            // and they differ only in the class they resolve: SeriesViewModel, DetailsViewModel
            // and SwimlaneRepository.
            9 -> {
                val viewModelStore = (payload as ProgramOwnerProducer).fragment.requireActivity().viewModelStore
                val fragment = receiver as ProgramFragment
                ViewModelResolution.resolveViewModel(
                    SeriesViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            10 -> {
                val viewModelStore = (payload as ProgramOwnerProducer).fragment.requireActivity().viewModelStore
                val fragment = receiver as ProgramFragment
                ViewModelResolution.resolveViewModel(
                    DetailsViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            11 -> {
                val viewModelStore = (payload as ProgramOwnerProducer).fragment.requireActivity().viewModelStore
                val fragment = receiver as ProgramFragment
                ViewModelResolution.resolveViewModel(
                    SwimlaneRepository::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            // Calls resolve, with the payload as qualifier, on the result of H_2.N for the
            // fragment to obtain an ApiWrapper.
            12 -> app.tv.ui.H_2.N(receiver as ProgramFragment)
                .resolve(payload as InstanceQualifier, null, ApiWrapper::class)

            // Resolves ContentViewModel from the activity store of the ServiceProvider's fragment,
            // with extras from the PushFragment.
            13 -> {
                val viewModelStore = (payload as ServiceProvider).fragment.requireActivity().viewModelStore
                val fragment = receiver as PushFragment
                ViewModelResolution.resolveViewModel(
                    ContentViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            // Cases 14 to 17 use the payload fragment's own ViewModelStore rather than its
            // activity's, so these view models are scoped to that fragment and requireActivity is
            // never called.
            14 -> {
                val viewModelStore = (payload as SearchPageSupplier).fragment.viewModelStore
                val fragment = receiver as SearchPage
                ViewModelResolution.resolveViewModel(
                    SearchViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            15 -> {
                val viewModelStore = (payload as SearchPageSupplier).fragment.viewModelStore
                val fragment = receiver as SearchPage
                ViewModelResolution.resolveViewModel(
                    StyleProvider::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            16 -> {
                val viewModelStore = (payload as SearchPageSupplier).fragment.viewModelStore
                val fragment = receiver as SearchPage
                ViewModelResolution.resolveViewModel(
                    SwimlaneViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            17 -> {
                val viewModelStore = (payload as SearchPageSupplier).fragment.viewModelStore
                val fragment = receiver as SearchPage
                ViewModelResolution.resolveViewModel(
                    PageViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            // Reads the current item content from the Compose State and the nearestRange from the
            // scroll position at the moment invoke runs. It then builds an ItemIndexer from the
            // two and passes it, together with both of them, into SwimlaneItemProvider.
            18 -> {
                val state2 = (receiver as State<*>).value as SwimlaneItemContent
                val provider = payload as SwimlaneListState
                val holder = provider.scrollPosition.nearestRange.value as IndexRange
                ItemIndexer(holder, state2).let { SwimlaneItemProvider(provider, state2, it) }
            }

            // A non-null receiver Bounds is returned unchanged, and the payload is cast only when
            // the receiver is null. Otherwise the bounds start at Point.ZERO and take the size of
            // the node's coordinates, and the result is null when findCoordinates returns null.
            19 -> (receiver as Bounds?)
                ?: (payload as BringIntoViewRequesterNode).findCoordinates()
                    ?.let { BoundsFactory.create(Point.ZERO, SizeConversions.toSize(it.size)) }

            // Finds the single function or constructor whose mapped JVM signature string equals
            // the receiver's signature; the name <init> selects constructors instead of looking up
            // functions by name.
            20 -> {
                val seM = receiver as ReflectFunction
                val container = seM.container
                val name = payload as String
                val jvmSig = seM.signature
                val candidates: Iterable<*> = if (name == "<init>") container.constructorDescriptors().toList() else
                    container.functionsNamed(SimpleName.identifier(name))
                val matched = candidates.filter { m ->
                    val c = (m as FunctionDeclaration)
                    SignatureMapper.mapSignature(c).asString() == jvmSig
                }
                // Zero matches and more than one match both throw ResolutionError, which lists
                // every candidate one per line or says no members found. For example, two
                // candidates that map to the same signature give a size of 2 and throw.
                if (matched.size != 1) {
                    val members = candidates.joinToString("\n", transform = MemberRenderer.DEFAULT)
                    throw ResolutionError("Function '$name' (JVM signature: $jvmSig) not resolved in $container:" +
                            if (members.isEmpty()) " no members found" else
                                "\n" + members)
                }
                matched.first() as FunctionDeclaration
            }

            // Converts the receiver's type arguments into KTypeProjection values in the same
            // order; an empty argument list returns an empty list without creating the lazy value.
            21 -> {
                val tw = receiver as ReflectType
                val args = tw.type.arguments
                if (args.isEmpty()) emptyList<KTypeProjection>()
                else {
                    // PUBLICATION lets several threads compute the value at once but keeps only
                    // the first result, and this one lazy instance is shared by every
                    // ArgumentJavaType built below.
                    val type = lazy(
                        LazyThreadSafetyMode.PUBLICATION,
                        ParameterizedArguments(tw, 0)
                    )
                    args.mapIndexed { idx: Int, arg: TypeProjection ->
                        when {
                            // Star projections become KTypeProjection.STAR and carry no type.
                            arg.isStarProjection -> KTypeProjection.STAR
                            else -> {
                                val t = arg.type
                                // The payload is only tested for null: if it is null, the nested
                                // ReflectType gets no Java type; otherwise it gets an
                                // ArgumentJavaType for this index and the shared lazy value.
                                val decl = payload as (() -> Any?)?
                                val u = (if (decl != null) ArgumentJavaType(
                                    tw,
                                    idx,
                                    type
                                ) else null).let { ReflectType(t, it) }
                                // Each Variance maps to the KVariance with the same meaning; for
                                // example, IN_VARIANCE gives KVariance.IN.
                                when (arg.projectionKind) {
                                    Variance.INVARIANT -> KTypeProjection(KVariance.INVARIANT, u)
                                    Variance.IN_VARIANCE -> KTypeProjection(KVariance.IN, u)
                                    Variance.OUT_VARIANCE -> KTypeProjection(KVariance.OUT, u)
                                }
                            }
                        }
                    }
                }
            }

            // Cases 22 and 23 resolve from the activity store of the StartPageProvider's fragment,
            // while cases 24 to 26 and the else branch use that fragment's own store.
            22 -> {
                val viewModelStore = (payload as StartPageProvider).fragment.requireActivity().viewModelStore
                val fragment = receiver as StartPage
                ViewModelResolution.resolveViewModel(
                    HomeViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            23 -> {
                val viewModelStore = (payload as StartPageProvider).fragment.requireActivity().viewModelStore
                val fragment = receiver as StartPage
                ViewModelResolution.resolveViewModel(
                    PageContentViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            24 -> {
                val viewModelStore = (payload as StartPageProvider).fragment.viewModelStore
                val fragment = receiver as StartPage
                ViewModelResolution.resolveViewModel(
                    StyleProvider::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            25 -> {
                val viewModelStore = (payload as StartPageProvider).fragment.viewModelStore
                val fragment = receiver as StartPage
                ViewModelResolution.resolveViewModel(
                    SwimlaneViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            26 -> {
                val viewModelStore = (payload as StartPageProvider).fragment.viewModelStore
                val fragment = receiver as StartPage
                ViewModelResolution.resolveViewModel(
                    PageViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }

            else -> {
                // The fallback resolves InAppMessageViewModel from the payload fragment's own
                // store, so it never calls requireActivity.
                val viewModelStore = (payload as StartPageProvider).fragment.viewModelStore
                val fragment = receiver as StartPage
                ViewModelResolution.resolveViewModel(
                    InAppMessageViewModel::class, viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, app.tv.ui.H_2.N(fragment), null
                )
            }
        }
    }
}
