package app.ui.util

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import java.math.RoundingMode
import java.util.Arrays
import java.util.Collections
import kotlin.math.abs

abstract class UiHelpers {

    /**
     * Wraps one request in a continuation and runs it on the task executor. Valid only when this
     * is a WorkManagerImpl; any other receiver throws ClassCastException at the cast.
     */
    fun enqueue(workRequest: WorkRequestHolder) {
        val requests = Collections.singletonList(workRequest)
        val workManager = this as WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = WorkContinuationImpl(workManager, requests)
        // An already enqueued continuation is not run again; only its ids are logged.
        if (!continuation.isEnqueued) {
            continuation.workManager.taskExecutor.execute(EnqueueRunnable(continuation))
        } else {
            WorkLogger.get().warning(
                WorkContinuationImpl.TAG,
                "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")"
            )
        }
    }

    companion object {
        @Volatile
        @JvmField
        var cachedSmallIconResId: Int = -1

        @Volatile
        @JvmField
        var secondCachedResId: Int = -1

        /**
         * True when current equals str, or when current is a single pair of parentheses around
         * str, ignoring whitespace inside: "( foo )" matches "foo". "(a)(b)" and "((a)" match
         * nothing but themselves. A null str always gives false.
         */
        @JvmStatic
        fun matchesWildcardSignature(current: String, str: String?): Boolean {
            if (current == str) {
                return true
            }
            if (current.length == 0) {
                return false
            }
            var parenLevel = 0
            for (charIndex in 0 until current.length) {
                val c = current[charIndex]
                if (charIndex == 0 && '(' != c) {
                    return false
                }
                if ('(' == c) {
                    parenLevel++
                } else if (')' == c && --parenLevel == 0 && charIndex != current.length - 1) {
                    return false
                }
            }
            // A non-zero level means unbalanced parentheses, as in "((a)", and there is no match.
            return if (parenLevel == 0) {
                current.substring(1, current.length - 1).trim() == str
            } else {
                false
            }
        }

        /**
         * Divides p by q and rounds the quotient by mode. q == 0 throws ArithmeticException from
         * the division. Example: 5 / 2 gives 2 for DOWN, FLOOR, HALF_EVEN and HALF_DOWN, and 3 for
         * UP, CEILING and HALF_UP.
         */
        @JvmStatic
        fun divideRounded(p: Long, q: Long, mode: RoundingMode): Long {
            // Long division truncates toward zero, so div is already the DOWN result. Every other
            // mode moves it at most one step away from zero.
            val div = p / q
            val rem = p - (q * div)  // equivalent to p % q

            if (rem == 0L) {
                return div
            }

            // Sign of the exact quotient, as 1 or -1.
            val signum = (1 or (((p xor q) shr 63).toInt())).toLong()
            // CEILING and FLOOR depend on the sign. For -7 / 2, div is -3 and signum is -1, so
            // FLOOR steps to -4 and CEILING keeps -3.
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                RoundingMode.DOWN -> false
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    val absRem = abs(rem)
                    // Computes 2 * |rem| - |q| without doubling rem, so it cannot overflow. Zero
                    // means exactly halfway, and a positive value means past halfway.
                    val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)
                    when {
                        // On an exact half, HALF_EVEN moves away from div only when div is odd: 7
                        // / 2 goes from 3 to 4, while 5 / 2 stays 2.
                        cmpRemToHalfDivisor == 0L -> mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L)
                        cmpRemToHalfDivisor > 0 -> true
                        else -> false
                    }
                }
            }
            if (increment) {
                return div + signum
            } else {
                return div
            }
        }

        @Composable
        @JvmStatic
        fun currentColors(): ColorScheme {
            return LocalColorScheme.current
        }

        @Composable
        @JvmStatic
        fun currentDimensions(): Dimensions {
            return LocalDimensions.current
        }

        @JvmStatic
        fun applyIconTint(
            layout:TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?
        ) {
            val icon = iconView.drawable
            // Runs only for a stateful tint list. With a null or stateless list the icon is left
            // untouched.
            if (iconView.getDrawable() != null && tintList != null && tintList.isStateful() ) {
                val layoutState=layout.getDrawableState()
                val iconViewState = iconView.getDrawableState()

                // We need to combine the state lists together to ensure that the current activated
                // state is used, if set.
                val stateSet = Arrays.copyOf(layoutState, layoutState.size + iconViewState.size)
                System.arraycopy(
                    /* src = */ iconViewState,
                    /* srcPos = */ 0,
                    /* dest = */ stateSet,
                    /* destPos = */ layoutState.size,
                    /* length = */ iconViewState.size
                )

                // The merged state is resolved to one color and set as a fixed list, so the tint
                // does not follow later state changes until this runs again.
                val color = tintList.getColorForState(stateSet, tintList.getDefaultColor())
                // mutate() keeps the tint off other users of the same drawable state.
                iconView.setImageDrawable(icon!!.mutate().apply {
                    setTintList(ColorStateList.valueOf(color))
                })
            }
        }

        /**
         * Multiplies, but returns Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping when the
         * product does not fit. Example: (Long.MAX_VALUE, 2) gives Long.MAX_VALUE, and
         * (Long.MAX_VALUE, -2) gives Long.MIN_VALUE.
         */
        @JvmStatic
        fun saturatedMultiply(long1: Long, long2: Long): Long {
            // Sum of the spare high bits of both operands. More than 65 means the product surely
            // fits, fewer than 64 means it surely does not, and 64 or 65 need the checks below.
            val leadingZeros = long1.countLeadingZeroBits() + long1.inv().countLeadingZeroBits() + long2.countLeadingZeroBits() + long2.inv().countLeadingZeroBits()
            if (leadingZeros > Long.SIZE_BITS + 1) {
                return long1 * long2
            } else {
                // The shift gives 1 when the signs differ, so MAX_VALUE + 1 wraps to
                // Long.MIN_VALUE. With equal signs the limit is Long.MAX_VALUE.
                val limit: Long = Long.MAX_VALUE + ((long1 xor long2) ushr 63)  // 0 or 1
                // Long.MIN_VALUE times a negative number always overflows. The division test below
                // cannot catch -1 * Long.MIN_VALUE, because that product wraps back to
                // Long.MIN_VALUE and divides back to it.
                if (leadingZeros < Long.SIZE_BITS || long2 == Long.MIN_VALUE && long1 < 0) {
                    return limit
                }
                val product = long1 * long2
                // product == java.math.BigInteger.valueOf(a).multiply(java.math.BigInteger.valueOf(b)).longValueExact() (Also when a or b is 0)
                if (long1 != 0L && product / long1 != long2) {
                    return limit
                }
                return product
            }
        }

        @JvmStatic
        fun updateClickableState(iconView: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {

            // Clicking follows the view's own click listeners, and long-clicking follows the
            // passed listener. The view is focusable and important for accessibility when either
            // one is present, and pressable only with a click listener.
            var clickable = iconView.hasOnClickListeners()

            var longClickable = onLongClickListener != null
            var isClickableOrFocusable =  (clickable || longClickable)
            iconView.setFocusable(isClickableOrFocusable)
            iconView.setClickable(clickable)
            iconView.setPressable(clickable)
            iconView.setLongClickable(longClickable)

            ViewCompat.setImportantForAccessibility(
                /* view = */ iconView,
                /* mode = */ if (isClickableOrFocusable) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
        }

        @JvmStatic
        @Composable
        fun AgeLimitBadge(card: Card, modifier: Modifier) {
            card.contentInfo?.ageLimit?.toInt()?.let { contentAgeLimit ->
                val userAgeLimit = LocalAgeLimitSettings.current.ageLimit
                // Shown only when the user limit is set, not negative and not above the content
                // limit. User 12 and content 15 show "15+". Content 0 shows the icon only, and a
                // missing content limit shows nothing.
                if (userAgeLimit != null && -1 < userAgeLimit && userAgeLimit <= contentAgeLimit) {
                    Row(
                        modifier = modifier
                            .background(
                                color = currentColors().badgeBackground,
                                shape = RoundedCornerShape(4.dp),
                            )
                            .padding(2.dp)
                            .testTag("TEST_TAG_AGE_LIMIT"),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageComposables.AgeLimitIcon()
                        if (contentAgeLimit > 0) {
                            Text(
                                text = "${contentAgeLimit}+",
                                style = currentTypography().caption
                            )
                        }
                    }
                }
            }
        }

        /**
         * Example: defaultMask 14 (2 | 4 | 8) gives 0..Infinity wide and 0..Infinity high,
         * whatever values are passed. minWidth is always 0.
         */
        @JvmStatic
        fun createDefaultConstraints(maxWidth: Int, minHeight: Int, maxHeight: Int, defaultMask: Int): Long {
            // Bits 2, 4 and 8 of defaultMask select the default for maxWidth, minHeight and maxHeight.
            return createConstraints(
                0,
                if ((defaultMask and 2) != 0) Constraints.Infinity else maxWidth,
                if ((defaultMask and 4) != 0) 0 else minHeight,
                if ((defaultMask and 8) != 0) Constraints.Infinity else maxHeight
            )
        }

        @JvmStatic
        @Composable
        fun ErrorMessage(errorResId: Int, message: Int, backgroundColor: Color, isLoading: Boolean, isFullscreen: Boolean) {
            StringUtils.StatusContainer(isLoading, isFullscreen, showContent = true) {
                ErrorIconContent(backgroundColor, errorResId)
            }

            VerticalSpacer(Dimens.Small)

            Text(
                text = stringResource(message),
                style = currentTypography().body
            )
        }

        @JvmStatic
        @Composable
        fun HorizontalSpacer(size: Dimens) {
            // Zero height, so the spacer adds width only.
            Spacer(modifier = Modifier.width(size.dp).height(0.dp))
        }

        @Composable
        @JvmStatic
        fun NetworkStatusText(initialValue: Boolean) {
            val context = LocalContext.current
            // initialValue is read only on the first composition. Later changes to it are ignored,
            // since remember has no key.
            val isConnected = remember { mutableStateOf(initialValue) }
            // Connectivity is read again on each recomposition while the last lifecycle event is
            // ON_RESUME.
            if (ConnectivityHelpers.observe(LocalLifecycleOwner.current.lifecycle).value == Lifecycle.Event.ON_RESUME) {
                isConnected.value = ConnectivityHelpers.isConnected(context)
            }
            val title = stringResource(2131952376)
            val onClick = remember(context) { ContextStateAction(context, 20, isConnected) }
            SettingsComposables.SettingsItem(
                title = title,
                checked = isConnected.value,
                onClick = onClick
            )
        }

        @JvmStatic
        @Composable
        fun VerticalSpacer(size: Dimens) {
            // Zero width, so the spacer adds height only.
            Spacer(modifier = Modifier.height(size.dp).width(0.dp))
        }

        @JvmStatic
        fun applyIconTintMode(
            layout:TextInputLayout, iconView: CheckableImageButton, tintList: ColorStateList?, mode: PorterDuff.Mode?
        ) {
            var icon = iconView.getDrawable()
            if (icon != null) {
                icon = icon.mutate()
                if (tintList != null && tintList.isStateful) {
                    val layoutState=layout.getDrawableState()
                    val iconViewState = iconView.getDrawableState()

                    // We need to combine the state lists together to ensure that the current activated
                    // state is used, if set.
                    val stateSet = Arrays.copyOf(layoutState, layoutState.size + iconViewState.size)
                    System.arraycopy(
                        /* src = */ iconViewState,
                        /* srcPos = */ 0,
                        /* dest = */ stateSet,
                        /* destPos = */ layoutState.size,
                        /* length = */ iconViewState.size
                    )

                    val color = tintList.getColorForState(stateSet, tintList.getDefaultColor())
                    icon.setTintList(ColorStateList.valueOf(color))
                } else {
                    // A stateless list is applied as it is, and null removes the tint.
                    icon.setTintList(tintList)
                }
                // A null mode leaves the current tint mode in place.
                if (mode != null) {
                    icon.setTintMode(mode)
                }
            }
            // mutate() may return a new drawable, and only then is it set back on the view.
            if (iconView.getDrawable() != icon) {
                iconView.setImageDrawable(icon)
            }
        }

        /**
         * toIndex is exclusive, so toIndex == size and an empty range with fromIndex == toIndex
         * pass. Bounds are checked before order, so (5, 3, 2) throws IndexOutOfBoundsException,
         * not IllegalArgumentException.
         */
        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun checkedAdd2(a: Long, b: Long): Long {
            var result = a + b
            // Overflow is possible only when a and b share a sign and the result's sign differs
            // from it. MAX_VALUE + 1 throws, while MAX_VALUE + -1 does not.
            if (a xor b < 0 || a xor result >= 0) {
                return result
            } else {
                throw ArithmeticException(
                    "overflow: checkedAdd($a, $b)"
                )
            }
        }

        @JvmStatic
        fun constrainWidth(width: Int, constraints: Long): Int {
            return width.coerceIn(Constraints(constraints).minHeight, Constraints(constraints).maxHeight)
        }

        @JvmStatic
        fun constrainHeight(height: Int, constraints: Long): Int {
            return height.coerceIn(Constraints(constraints).minWidth, Constraints(constraints).maxWidth)
        }

        /**
         * 4 and any value not listed map to CENTER. MATRIX is never returned.
         */
        @JvmStatic
        fun toScaleType(fittingMode: Int): ImageView.ScaleType {
            return when (fittingMode) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

    }
}
