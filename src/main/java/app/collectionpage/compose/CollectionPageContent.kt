package app.collectionpage.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import errors.ErrorScreens
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambdas
import layout.LayoutMaterializer
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.app.collectionpage.CollectionPage
import node.UiNodeSetters
import outline.ComposerOutlines
import screen.ScreenModifiers
import surface.Surfaces
import swimlane.PageLambda
import swimlaneview.BackdropImages

class CollectionPageContent(
    private val ref: CollectionPage,
) : Function2<Composer, Int, Unit> {
    /**
     * Chooses the screen from the view model's current request status.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // Skips only when the caller reports no change and the composer allows skipping.
        if ((p2 and 3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val collectionPage = ref
            val requestStatus = collectionPage.getCollectionViewModel().getRequestStatus()
            // Initial is treated the same as Loading.
            if (requestStatus == RequestStatus.Initial || requestStatus == RequestStatus.Loading) {
                composer.startReplaceGroup(2060526952)
                com.google.common.util.concurrent.s_2.l(null, composer, 0)
                composer.endReplaceGroup()
            } else if (requestStatus == RequestStatus.NoInternet) {
                composer.startReplaceGroup(-548095248)
                composer.startReplaceGroup(2060531601)
                // The retry and close actions are rebuilt only when the page instance changes.
                val retryInvalid = composer.changedInstance(collectionPage)
                var onRetry = composer.rememberedValue()
                if (retryInvalid || onRetry == Composer.Empty) {
                    onRetry = CollectionPageAction(collectionPage, 0)
                    composer.updateRememberedValue(onRetry)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(2060534986)
                val closeInvalid = composer.changedInstance(collectionPage)
                var onClose = composer.rememberedValue()
                if (closeInvalid || onClose == Composer.Empty) {
                    onClose = CollectionPageAction(collectionPage, 1)
                    composer.updateRememberedValue(onClose)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(2060539006)
                // ref and collectionPage are the same object, so either can key this remembered
                // reference.
                val backInvalid = composer.changedInstance(ref)
                var onBack = composer.rememberedValue()
                if (backInvalid || onBack == Composer.Empty) {
                    // Ids 0 and 1 of this reference both navigate up from the collection page.
                    onBack = CollectionPageActionRef(
                        0, ref, CollectionPage::class.java, "onBackArrowClick", "onBackArrowClick()Z", 8, 0
                    )
                    composer.updateRememberedValue(onBack)
                }
                composer.endReplaceGroup()
                ErrorScreens.noInternetScreen(
                    null,
                    onRetry as Function0<Unit>,
                    onClose as Function0<Unit>,
                    onBack as Function0<Unit>,
                    composer,
                    0,
                    1
                )
                composer.endReplaceGroup()
            } else {
                if (requestStatus is RequestStatus.Error) {
                    composer.startReplaceGroup(-547709019)
                    // details may be null; then the error screen gets no text.
                    val errorDetails = requestStatus.details?.toString()
                    composer.startReplaceGroup(2060544414)
                    val backInvalid = composer.changedInstance(ref)
                    var onBackOnError = composer.rememberedValue()
                    if (backInvalid || onBackOnError == Composer.Empty) {
                        onBackOnError = CollectionPageActionRef(
                            0, ref, CollectionPage::class.java, "onBackArrowClick", "onBackArrowClick()Z", 8, 1
                        )
                        composer.updateRememberedValue(onBackOnError)
                    }
                    composer.endReplaceGroup()
                    ErrorScreens.errorScreen(errorDetails, null, onBackOnError as Function0<Unit>, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    if (requestStatus is RequestStatus.Success) {
                        composer.startReplaceGroup(-547484207)
                        // The success payload is cast to Page; any other payload type throws here.
                        val data = requestStatus.data as Page
                        composer.startReplaceGroup(2060549495)
                        // The loaded effect is rebuilt when either the page data or the collection
                        // page instance changes.
                        val effectInvalid = composer.changedInstance(data) or composer.changedInstance(collectionPage)
                        var loadedEffect = composer.rememberedValue()
                        if (effectInvalid || loadedEffect == Composer.Empty) {
                            loadedEffect = PageLoadedEffect(data, collectionPage, null)
                            composer.updateRememberedValue(loadedEffect)
                        }
                        composer.endReplaceGroup()
                        androidx.compose.runtime.d_2.e(
                            composer,
                            data,
                            loadedEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>
                        )
                        // Box holding the backdrop image and the page surface
                        composer.startReplaceableGroup(733328855)
                        val layoutModifier = Modifier
                        val measurePolicy = androidx.compose.foundation.layout.k.c(
                            androidx.compose.ui.a_2.a, false, composer
                        )
                        composer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val nodeFactory = UiNodeSetters.nodeFactory
                        val materializer = LayoutMaterializer.materializerOf(layoutModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.d_2.R(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                        androidx.compose.runtime.d_2.R(composer, localMap, UiNodeSetters.setCompositionLocals)
                        val setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash
                        // The composite key hash is written only on insertion or when the stored
                        // hash differs, avoiding a redundant update.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            ComposerOutlines.updateCompositeKeyHash(
                                compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash
                            )
                        }
                        ComposerOutlines.invokeMaterializer(
                            0, materializer, androidx.compose.runtime.A0_2(composer), composer, 2058660585
                        )
                        val backgroundImage = data.backgroundImage
                        // The group is opened even without a background image, so the slots that
                        // follow keep the same positions in both cases.
                        composer.startReplaceGroup(-249507067)
                        if (backgroundImage != null) {
                            BackdropImages.backdropImage(
                                backgroundImage,
                                null,
                                null,
                                null,
                                ScreenContent.backdrop,
                                composer,
                                24576,
                                14
                            )
                        }
                        composer.endReplaceGroup()
                        // Back and close actions get separate groups so each remembered value
                        // keeps its own slot.
                        composer.startReplaceGroup(-249497860)
                        val backInvalid = composer.changedInstance(collectionPage)
                        var onBack = composer.rememberedValue()
                        if (backInvalid || onBack == Composer.Empty) {
                            onBack = CollectionPageAction(collectionPage, 2)
                            composer.updateRememberedValue(onBack)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-249494031)
                        val closeInvalid = composer.changedInstance(collectionPage)
                        var onClose = composer.rememberedValue()
                        if (closeInvalid || onClose == Composer.Empty) {
                            onClose = CollectionPageAction(collectionPage, 3)
                            composer.updateRememberedValue(onClose)
                        }
                        composer.endReplaceGroup()
                        // The surface receives the back and close actions plus the page content
                        // lambda, remembered under a fixed key.
                        Surfaces.themedSurface(
                            onBack as Function0<Unit>,
                            onClose as Function0<Unit>,
                            ScreenModifiers.screenModifier(composer, layoutModifier),
                            null,
                            ComposableLambdas.rememberLambda(
                                303391461, PageLambda(data, 7, collectionPage), composer
                            ),
                            composer,
                            24576
                        )
                        // Closes the groups opened for the layout node before the outer replace
                        // group ends.
                        ComposerOutlines.endGroups(composer, false, true, false, false)
                        composer.endReplaceGroup()
                    } else {
                        // Any status not handled above is unexpected and throws.
                        composer.startReplaceGroup(2060526302)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
