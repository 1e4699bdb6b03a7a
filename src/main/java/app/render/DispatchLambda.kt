/*
 * Implements one zero-argument function object whose invoke() switches on kind and runs the
 * matching routine against input, cast to whatever type that branch expects. The branches range
 * from fetching a system service and resolving scoped dependencies, through content-based map
 * hashing, clearing selection overlays and toggling flags, to full raster and SVG decoding into
 * drawables. The object keeps nothing beyond its two constructor values, though some branches
 * change state held by input. A caller must pair each kind with an input of the type its branch
 * casts to, or the cast throws ClassCastException.
 */
package app.render

import textfield.LayoutCache
import textfield.ScrollerPosition

import motion.TransitionState

import typeloading.DeferredType

import android.content.ComponentCallbacks
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.foundation.gestures.q0_2
import androidx.compose.runtime.S0_2
import androidx.lifecycle.j0_2

import com.caverock.androidsvg.O0_2
import com.caverock.androidsvg.Q0_2
import com.caverock.androidsvg.a1_2
import com.caverock.androidsvg.h0_2
import com.caverock.androidsvg.i0_2

import java.util.Arrays
import java.util.Stack

import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.app.utilities.DisconnectedSnackbar
import no.midedex.app.web.WebViewer

/**
 * Shared zero-argument function whose behaviour is selected by [kind] and applied to [input].
 */
class DispatchLambda(val input: Any?, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(0), functions.Producer {
    /**
     * Each call runs exactly one branch, which either returns or throws. Results differ in type
     * from kind to kind, which is why the return type is Any?, and any kind outside 0 to 28 falls
     * through to the retention-annotation branch at the end.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 reaches a Context through the controller's view and asks it for the
                // input-method service by its string name.
                val context = ((input as inputmethods.ImeController).view as View).context
                return context.getSystemService("input_method") as InputMethodManager
            }
            1 -> {
                // The false argument is BaseInputConnection's fullEditor flag, so this connection
                // is not created as a full editor.
                return BaseInputConnection((input as TextInputHost).view, false)
            }
            2 -> {
                val map = input as Map<*, *>
                // Kind 2 adds up one term per entry, so the result does not depend on iteration
                // order. Each term is the key hash times 127, XORed with the value hash. For
                // example, key hash 1 with value hash 5 gives 127 xor 5 = 122. Keys must be
                // Strings, and a null value fails at the !! below.
                var hashCode = 0
                val iterator = map.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val key = entry.key as String
                    val value = entry.value
                    // Arrays hash by content, like annotation members
                    val valueHash = when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value!!.hashCode()
                    }
                    // Int addition wraps on overflow, which loses nothing a hash needs, since only
                    // the resulting bits matter.
                    hashCode += (key.hashCode() * 127) xor valueHash
                }
                return hashCode
            }
            // Kind 3 only allocates an all-null array the same length as the input array. No
            // entries are copied or mapped.
            3 -> return arrayOfNulls<mapping.MappedEntry>((input as Array<model.ModelEntry>).size)
            4 -> return (input as LayoutCache).compute()
            5 -> return ScrollerPosition(input as q0_2, 0.0f)
            6 -> {
                // Kinds 6 and 7 run the same sequence on two different state types. They clear the
                // pending menu request, then dismiss the toolbar, the handles and the magnifier in
                // that order, and report true.
                val fieldState = input as textoverlay.FieldSelectionState
                fieldState.menuRequest.value = null
                overlayutil.SelectionMenus.dismissToolbar(fieldState)
                overlayutil.SelectionMenus.dismissHandles(fieldState)
                overlayutil.SelectionMenus.dismissMagnifier(fieldState)
                return true
            }
            7 -> {
                val coreState = input as textoverlay.CoreSelectionState
                coreState.menuRequest.value = null
                overlayutil.SelectionMenus.dismissToolbar(coreState)
                overlayutil.SelectionMenus.dismissHandles(coreState)
                overlayutil.SelectionMenus.dismissMagnifier(coreState)
                return true
            }
            // Kind 8 is an identity producer that hands input back unchanged.
            8 -> return input
            9 -> return utils.Utils.wrap((input as TransitionState).current())
            10 -> {
                return (input as S0_2<*>).value as geom.Point
            }
            11 -> {
                val painterState = input as painting.CachedPainterState
                // Kind 11 returns null instead of calling the factory when the stored size is
                // Unspecified or empty, so create only ever receives a usable extent.
                if ((painterState.size.value as geom.Extent) == geom.Extent.Unspecified || (painterState.size.value as geom.Extent).isEmpty()) {
                    return null
                }
                return painterState.factory.create(painterState.size.value as geom.Extent)
            }
            12 -> {
                val platformBuiltins = input as builtins.PlatformBuiltins
                // Kind 12 works once. It runs the supplier and then clears it, so a second call on
                // the same builtins reaches the AssertionError rather than running the supplier
                // again.
                val invoke = platformBuiltins.settingsSupplier
                if (invoke != null) {
                    val settings = invoke.invoke() as builtins.BuiltinsSettings
                    platformBuiltins.settingsSupplier = null
                    return settings
                }
                throw AssertionError("JvmBuiltins instance has not been initialized properly")
            }
            13 -> {
                // Kinds 13, 16 and 20 each resolve a dependency from the scope of their input,
                // with both leading arguments of get passed as null.
                return support.Extensions.scopeOf(input as DisconnectedSnackbar).get(null, null, IConnectivityManager::class)
            }
            14 -> {
                val handle = input as j0_2
                // Kind 14 builds the parameters from a mutable list holding just the single
                // handle.
                return injection.Parameters(collectionutils.ArrayExtensions.toMutableList(arrayOf<Any?>(handle)))
            }
            // Kind 15 runs the deferred computation with DefaultRefiner as its argument and casts
            // the outcome to a resolved type.
            15 -> return ((input as DeferredType).computation as functions.Mapper).invoke(typechecking.DefaultRefiner) as types.ResolvedType
            16 -> {
                return support.Extensions.scopeOf(input as settingsui.SettingsFragment).get(null, null, no.midedex.utils.preferenceStorage.PreferenceRepository::class)
            }
            17 -> {
                val controls = input as playerui.ControlsState
                // Kind 17 flips the expanded flag in place and returns core.Completion, not the
                // new flag value.
                val toggled = !(controls.expanded.value as Boolean)
                controls.expanded.value = toggled
                return core.Completion
            }
            18 -> {
                val reference = input as descriptors.ScopedReference
                return reference.owner.resolve(reference.name).materialize()
            }
            19 -> return (input as WebViewer).buildView()
            20 -> {
                return support.Extensions.scopeOf(input as ComponentCallbacks).get(null, null, IConnectivityManager::class)
            }
            21 -> return (input as members.ClassMembers).members.value as List<*>
            22 -> {
                // Kind 22 ignores input and always returns a fresh DeferredAction built with 4.
                return shared.DeferredAction(4)
            }
            23 -> return (input as focus.FocusTarget).computeState()
            24 -> {
                val popupLayout = input as popup.PopupLayout
                // Kind 24 reports true only when the parent bounds and the popup content size are
                // both known.
                if (popup.PopupLayout.parentBoundsOf(popupLayout) != null && popupLayout.popupContentSize != null) {
                    return true
                }
                return false
            }
            25 -> return (input as imageloading.ImageState).request.value as imagerequest.RequestSpec
            26 -> {
                // Kind 26 decodes a raster image from a single buffered source. It runs a
                // bounds-only pass, an optional EXIF pass and the real decode, choosing sampling,
                // scaling and config in between, then flips or rotates the result if EXIF asks for
                // it.
                val options = BitmapFactory.Options()
                val decoder = input as imagedecode.BitmapDecoder
                val decodeSource = decoder.source
                // Read failures are kept in source.exception. The code checks that field after
                // each pass and rethrows what it holds, so a recorded read error surfaces as that
                // exception.
                val source = imagedecode.ErrorCatchingSource(decodeSource.openSource())
                val buffered = bufferio.BufferIO.buffer(source)
                options.inJustDecodeBounds = true
                // The bounds pass and the EXIF pass each read through buffered.peek(), while only
                // the final decode reads buffered itself. With inJustDecodeBounds set, this pass
                // fills only the out fields, such as size, MIME type and config.
                BitmapFactory.decodeStream(bufferio.SourceStream(buffered.peek(), 1), null, options)
                val boundsError = source.exception as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // RESPECT_PERFORMANCE reads EXIF only for MIME types in ExifSupport.MIME_TYPES. A
                // null outMimeType therefore means no EXIF read, while RESPECT_ALL always reads
                // and IGNORE never does.
                val readExif = when (decoder.exifPolicy) {
                    imagedecode.ExifPolicy.RESPECT_PERFORMANCE ->
                        outMimeType != null && imagedecode.ExifSupport.MIME_TYPES.contains(outMimeType)
                    imagedecode.ExifPolicy.IGNORE -> false
                    imagedecode.ExifPolicy.RESPECT_ALL -> true
                }
                val exifInfo = if (readExif) {
                    val exifReader = exifreading.ExifReader(imagedecode.ExifStream(bufferio.SourceStream(buffered.peek(), 1)))
                    val flipAttribute = exifReader.attribute("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            // A malformed Orientation value falls back to 1, the same as a missing
                            // tag, which gives no flip and rotation 0.
                            flipAttribute.intValue(exifReader.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. The mirror is applied
                    // before the rotation when the bitmap is redrawn below.
                    val isFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exifReader.attribute("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.intValue(exifReader.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // For example, orientation 7 gives isFlipped true with rotation 90, and
                    // orientation 3 gives no flip with rotation 180.
                    val rotation = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    imagedecode.ExifInfo(rotation, isFlipped)
                } else {
                    imagedecode.ExifInfo.NONE
                }
                val exifError = source.exception as Exception?
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val imageOptions = decoder.options
                // The color space is applied only from API 26, the first level at which
                // BitmapFactory.Options takes a preferred color space.
                if (Build.VERSION.SDK_INT >= 26) {
                    val colorSpace = imageOptions.colorSpace
                    if (colorSpace != null) {
                        compat.OptionsCompat.setColorSpace(options, colorSpace)
                    }
                }
                options.inPremultiplied = imageOptions.premultiplied
                val rotation = exifInfo.rotation
                var config = imageOptions.config
                val isFlipped = exifInfo.isFlipped
                // A flipped or rotated result is redrawn through a software Canvas later, and a
                // hardware bitmap cannot be drawn there. So a missing or hardware config is forced
                // to ARGB_8888.
                if ((isFlipped || rotation > 0) && (config == null || utils.Utils.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 uses two bytes per pixel instead of four but has no alpha. The downgrade
                // is therefore limited to JPEG, which carries no alpha, and only happens when it
                // is allowed and the config is ARGB_8888.
                if (imageOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // If the bounds pass reports an RGBA_F16 source, that wide format is kept unless a
                // hardware config was requested.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }
                val metadata = decodeSource.metadata()
                val context = imageOptions.context
                val targetSize = imageOptions.size
                // Resource images at ORIGINAL size skip sampling. They are left to the platform's
                // density scaling, from the resource's density to the screen's densityDpi.
                if (metadata is imagedecode.ResourceMetadata && targetSize == sizing.TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // If the bounds pass gave no positive size, the image is decoded at full size
                    // with no scaling.
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 and 270 the source width and height are swapped, so they are
                        // measured in the orientation the final bitmap will have.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val scale = imageOptions.scale
                        val dstWidth = if (targetSize == sizing.TargetSize.ORIGINAL) {
                            srcWidth
                        } else {
                            dimensions.DimensionUtils.toPx(targetSize.width, scale)
                        }
                        val dstHeight = if (targetSize == sizing.TargetSize.ORIGINAL) {
                            srcHeight
                        } else {
                            dimensions.DimensionUtils.toPx(targetSize.height, scale)
                        }
                        // The sample size is a power of two at or below the integer ratio. For
                        // example, a 4000x3000 source aimed at 1000x1000 gives highestOneBit(4) =
                        // 4 and highestOneBit(3) = 2. FILL takes 2 and FIT takes 4.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale) {
                            sizing.ScaleMode.FILL -> Math.min(widthRatio, heightRatio)
                            sizing.ScaleMode.FIT -> Math.max(widthRatio, heightRatio)
                        }
                        // A target larger than the source makes the integer ratio 0, and
                        // highestOneBit(0) is 0, so the sample size is clamped to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        // These compute the scale still needed after sampling. Continuing the
                        // example with FILL and sample 2, the 2000x1500 decode gives 0.5 and about
                        // 0.667. FILL keeps 0.667, so both sides still cover 1000. With FIT and
                        // sample 4, min(1, 1.333) is 1 and no scaling follows.
                        val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                        val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                        var multiplier = when (scale) {
                            sizing.ScaleMode.FILL -> Math.max(widthScale, heightScale)
                            sizing.ScaleMode.FIT -> Math.min(widthScale, heightScale)
                        }
                        // With allowInexactSize the decoder never upscales. Any multiplier above 1
                        // is capped, so the bitmap stays at its sampled size.
                        if (imageOptions.allowInexactSize && multiplier > 1.0) {
                            multiplier = 1.0
                        }
                        val isUnscaled = multiplier == 1.0
                        options.inScaled = !isUnscaled
                        if (!isUnscaled) {
                            // BitmapFactory scales by inTargetDensity over inDensity, so the
                            // multiplier is expressed as a ratio against Int.MAX_VALUE. The larger
                            // side is pinned at Int.MAX_VALUE so the rounded side keeps as much
                            // precision as an Int allows. For example, 0.5 gives inDensity
                            // MAX_VALUE and inTargetDensity about half of it.
                            if (multiplier > 1.0) {
                                options.inDensity = rounding.Rounding.roundToInt(Int.MAX_VALUE / multiplier)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = rounding.Rounding.roundToInt(Int.MAX_VALUE * multiplier)
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // The full decode reads buffered itself. On any throwable, buffered and the error
                // go to s_2.r in a finally before the error is rethrown, and on success buffered
                // goes there with null.
                val decoded: Bitmap? = try {
                    BitmapFactory.decodeStream(bufferio.SourceStream(buffered, 1), null, options)
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        com.google.common.util.concurrent.s_2.r(buffered, e)
                    }
                }
                com.google.common.util.concurrent.s_2.r(buffered, null)
                // A read error recorded during the full decode is rethrown before the null-bitmap
                // check, so it takes precedence over the generic message.
                val decodeError = source.exception as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                var bitmap = decoded
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // The density is set to the screen's densityDpi, the same Resources the drawable
                // is built with below.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    // The bitmap is flipped, then rotated, about its centre, then shifted by the
                    // mapped rect's left and top so it starts at the origin. For example, a
                    // 400x200 bitmap turned by 90 maps to (100,-100)-(300,300), and the shift
                    // moves it to (0,0)-(200,400).
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rectF)
                    val left = rectF.left
                    if (left != 0.0f || rectF.top != 0.0f) {
                        matrix.postTranslate(-left, -rectF.top)
                    }
                    // For 90 and 270 the new bitmap swaps width and height to hold the turned
                    // image. The source bitmap is recycled once it has been drawn.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, imagedecode.DecodeUtils.PAINT)
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val drawable = BitmapDrawable(resources, bitmap)
                // The image counts as sampled after any subsampling or density scaling, which
                // includes the resource path, because that path always sets inScaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return imagedecode.DecodedImage(drawable, isSampled)
            }
            27 -> {
                // Kind 27 parses an SVG and finds its intrinsic size from the view box or the
                // document bounds. It fits that size to the target by the scale mode, then renders
                // into a new bitmap.
                val svgDecoder = input as imagedecode.VectorDecoder
                val source = svgDecoder.source.openSource()
                val document = try {
                    shared.SvgDocument.parse(source.inputStream())
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        com.google.common.util.concurrent.s_2.r(source, e)
                    }
                }
                com.google.common.util.concurrent.s_2.r(source, null)
                // A document without a root element is rejected as empty before any sizing
                // happens.
                val root = document.root as i0_2? ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = root.o
                val viewBoxRect = if (viewBox == null) {
                    null
                } else {
                    RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
                }
                val width: Float
                val height: Float
                if (svgDecoder.useViewBoxBounds && viewBoxRect != null) {
                    width = viewBoxRect.width()
                    height = viewBoxRect.height()
                } else {
                    if (document.root == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    width = document.documentBounds().width
                    if (document.root == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    height = document.documentBounds().height
                }
                val options = svgDecoder.options
                val scale = options.scale
                val targetSize = options.size
                val dstSize = if (targetSize == sizing.TargetSize.ORIGINAL) {
                    // At ORIGINAL size, any dimension that is not positive falls back to 512.
                    core.ValuePair(if (width > 0.0f) width else 512.0f, if (height > 0.0f) height else 512.0f)
                } else {
                    core.ValuePair(
                        com.google.common.util.concurrent.s_2.e0(targetSize.width, scale),
                        com.google.common.util.concurrent.s_2.e0(targetSize.height, scale)
                    )
                }
                val dstWidth = (dstSize.first as Number).toFloat()
                val dstHeight = (dstSize.second as Number).toFloat()
                val bitmapWidth: Int
                val bitmapHeight: Int
                // For example, a 100x50 SVG aimed at 200x200 gives scales of 2 and 4. FIT uses 2
                // for a 200x100 bitmap, and FILL uses 4 for 400x200. toInt truncates any fraction.
                if (width > 0.0f && height > 0.0f) {
                    val widthScale = dstWidth / width
                    val heightScale = dstHeight / height
                    val multiplier = when (options.scale) {
                        sizing.ScaleMode.FILL -> Math.max(widthScale, heightScale)
                        sizing.ScaleMode.FIT -> Math.min(widthScale, heightScale)
                    }
                    bitmapWidth = (multiplier * width).toInt()
                    bitmapHeight = (multiplier * height).toInt()
                } else {
                    // Without a positive intrinsic size, the target size is used as it is, rounded
                    // to whole pixels.
                    bitmapWidth = rounding.Rounding.roundToInt(dstWidth)
                    bitmapHeight = rounding.Rounding.roundToInt(dstHeight)
                }
                // When no view box was read and both sizes are positive, a Box from the origin
                // spanning width by height is stored in the same root field the viewBox came from.
                if (viewBoxRect == null && width > 0.0f && height > 0.0f) {
                    val boxRoot = document.root as i0_2? ?: throw IllegalArgumentException("SVG document is empty")
                    boxRoot.o = geom.Box(0.0f, 0.0f, width, height)
                }
                val widthRoot = document.root as i0_2? ?: throw IllegalArgumentException("SVG document is empty")
                widthRoot.r = a1_2.s("100%")
                val heightRoot = document.root as i0_2? ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.s = a1_2.s("100%")
                val config = options.config
                // A missing config, or a hardware one on API 26 and up, becomes ARGB_8888, since
                // this bitmap is drawn into through a Canvas.
                val bitmap = Bitmap.createBitmap(
                    bitmapWidth,
                    bitmapHeight,
                    if (config == null || Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
                )
                if (options.parameters.entryMap["coil#css"] != null) {
                    throw ClassCastException()
                }
                val canvas = Canvas(bitmap)
                val canvasRect = geom.Box(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())
                val renderer = Q0_2()
                renderer.c = canvas
                renderer.d = document
                // With no root, only a warning is logged, and the still-blank bitmap is returned.
                val documentRoot = document.root as i0_2?
                if (documentRoot == null) {
                    Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
                } else {
                    val viewBoxUser = documentRoot.o
                    val preserveAspectRatio = documentRoot.n
                    renderer.e = O0_2()
                    renderer.f = Stack()
                    renderer.P0(renderer.e as O0_2, h0_2.a())
                    val rendererState = renderer.e as O0_2
                    rendererState.f = null
                    rendererState.h = false
                    (renderer.f as Stack<O0_2>).push(O0_2(rendererState))
                    renderer.h_2 = Stack()
                    renderer.g = Stack()
                    val spacePreserve = documentRoot.d
                    if (spacePreserve != null) {
                        (renderer.e as O0_2).h = spacePreserve
                    }
                    renderer.J0()
                    // The view port starts as the full canvas. Its width and height are replaced
                    // when the root carries cssWidth or cssHeight, which it does here, because
                    // both were set to 100% above.
                    val viewPort = geom.Box(canvasRect)
                    val cssWidth = documentRoot.r
                    if (cssWidth != null) {
                        viewPort.width = cssWidth.b(renderer, viewPort.width)
                    }
                    val cssHeight = documentRoot.s
                    if (cssHeight != null) {
                        viewPort.height = cssHeight.b(renderer, viewPort.height)
                    }
                    renderer.v0(documentRoot, viewPort, viewBoxUser, preserveAspectRatio)
                    renderer.I0()
                }
                val resources = options.context.resources
                val drawable = BitmapDrawable(resources, bitmap)
                // SVG output is always flagged as sampled, whatever size was chosen.
                return imagedecode.DecodedImage(drawable, true)
            }
            28 -> {
                // Kind 28 flattens the report levels into strings. The global description comes
                // first, then an under-migration entry if one is set, then one @key:description
                // entry per user level. For example, key pkg with description warn becomes
                // @pkg:warn.
                val builder = support.Extensions.newListBuilder()
                val levelSettings = input as reportlevels.ReportLevelSettings
                builder.add(levelSettings.globalLevel.description)
                val migrationLevel = levelSettings.migrationLevel
                if (migrationLevel != null) {
                    builder.add("under-migration:" + migrationLevel.description)
                }
                for (entry in levelSettings.userLevels.entries) {
                    builder.add("@" + entry.key + ":" + (entry.value as reportlevels.ReportLevel).description)
                }
                return (support.Extensions.build(builder) as List<String>).toTypedArray()
            }
            else -> {
                // Any other kind maps a retention annotation. An enum argument whose entry name is
                // found in retentionByName becomes an EnumConstant of the class named by
                // KnownNames.retentionAnnotation, stored under RETENTION_VALUE. A non-enum
                // argument or an unknown name yields NoEntries.
                val argument = (input as javaannotations.RetentionAnnotation).argument
                val enumArgument = if (argument is javamodel.EnumArgument) argument else null
                var map: Map<*, *>? = null
                val enumConstant = if (enumArgument != null) {
                    val retention = (javaannotations.TargetMapper.retentionByName as Map<*, *>)[naming.Identifier.of(enumArgument.entry.name).asString()] as descriptors.RetentionKind?
                    if (retention != null) {
                        constants.EnumConstant(
                            naming.QualifiedName.topLevel(names.KnownNames.retentionAnnotation),
                            naming.Identifier.of(retention.name)
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (enumConstant != null) {
                    map = collectionutils.MapExtensions.singletonMapOf(core.ValuePair(javaannotations.AnnotationMapper.RETENTION_VALUE, enumConstant))
                }
                return map ?: collectionutils.NoEntries
            }
        }
    }
}
