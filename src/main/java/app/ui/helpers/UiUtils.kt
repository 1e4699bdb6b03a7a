package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.ProgressBar
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import java.util.Collections

object UiUtils {

    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // An attribute that points at a resource loads the colour from it. Otherwise the colour is
        // held inline in data, which stays 0 if the attribute does not resolve.
        if (value.resourceId != 0) {
            return context.resources.getColor(value.resourceId)
        }
        return value.data
    }

    fun resolveResourceId(context: Context, attr: Int): Int {
        val value = TypedValue()
        // Returns 0 when the theme does not define the attribute.
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }

    /**
     * Any action other than down or up maps to Unknown.
     */
    fun getKeyEventType(event: KeyEvent): KeyEventType = when (event.action) {
        KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
        KeyEvent.ACTION_UP -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    }

    /** Five-bit index segment of [index] at the given [shift]. */
    fun indexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

    fun isDarkTheme(context: Context): Boolean {
        val value = TypedValue()
        // True only when the attribute resolves and its data is non-zero.
        return context.theme.resolveAttribute(2130969247, value, true) && value.data != 0
    }

    fun tintProgressBar(context: Context, bar: ProgressBar) {
        // Determinate bars are left untouched, and only the indeterminate drawable is tinted.
        if (!bar.isIndeterminate) {
            return
        }
        val color = context.getColor(if (isDarkTheme(context)) 2131100422 else 2131100421)
        bar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Appends [pattern] from [start] up to and including the next unescaped "{}" placeholder,
     * replaced by [argument], and returns the index following it.
     */
    fun appendArgument(start: Int, argument: Any?, pattern: String, builder: StringBuilder): Int {
        // Only a single backslash directly before "{}" is checked. An escaped placeholder is
        // copied as a literal "{}" without the backslash, and scanning continues to the next one.
        // For example, starting at 0, "a \{} b {}" appends "a {} b " followed by the argument. A
        // placeholder at index 0 can never be escaped.
        var index = start
        while (index < pattern.length) {
            val placeholder = pattern.indexOf("{}", index)
            // With no placeholder left, the rest of the pattern is copied and the argument is
            // dropped.
            if (placeholder < 0) {
                builder.append(pattern.substring(index))
                return pattern.length
            }
            if (placeholder > 0) {
                val escape = placeholder - 1
                if (pattern[escape] == '\\') {
                    builder.append(pattern.substring(index, escape))
                    index = placeholder + 2
                    builder.append(pattern.substring(placeholder, index))
                    continue
                }
            }
            builder.append(pattern.substring(index, placeholder))
            // A null argument is written as an empty string, not "null".
            builder.append(if (argument == null) "" else argument.toString())
            return placeholder + 2
        }
        return pattern.length
    }

    fun toLowerCaseAscii(text: String): String {
        val length = text.length
        for (i in 0 until length) {
            val ch = text[i]
            if (ch >= 'A' && ch <= 'Z') {
                // The array is copied only from the first letter that needs changing. A string
                // that needs no change is returned as the same instance.
                val chars = text.toCharArray()
                for (j in i until length) {
                    val c = chars[j]
                    if (c >= 'A' && c <= 'Z') {
                        // Flipping bit 0x20 switches the ASCII case, for example 'A' (65) to 'a'
                        // (97). Characters outside A to Z, including non-ASCII letters, are
                        // unchanged.
                        chars[j] = (c.code xor 0x20).toChar()
                    }
                }
                return String(chars)
            }
        }
        return text
    }

    fun toUpperCaseAscii(text: String): String {
        val length = text.length
        for (i in 0 until length) {
            val ch = text[i]
            if (ch >= 'a' && ch <= 'z') {
                val chars = text.toCharArray()
                for (j in i until length) {
                    val c = chars[j]
                    if (c >= 'a' && c <= 'z') {
                        // Flips 'a' (97) to 'A' (65). Other characters are unchanged.
                        chars[j] = (c.code xor 0x20).toChar()
                    }
                }
                return String(chars)
            }
        }
        return text
    }

    fun packTextRange(start: Int, end: Int): Long {
        require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
        require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
        // start takes the high 32 bits and end the low 32 bits. For example, (2, 5) packs to
        // 0x0000000200000005. end is not required to be at least start.
        return (end.toLong() and 0xFFFFFFFFL) or (start.toLong() shl 32)
    }

    fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // Only spans of the same class with exactly this range and the same flags value as below
        // are removed, so setting the span again does not stack duplicates. Spans with other
        // ranges or flags stay.
        for (existing in builder.getSpans(start, end, span.javaClass)) {
            if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                builder.getSpanFlags(existing) == 33
            ) {
                builder.removeSpan(existing)
            }
        }
        builder.setSpan(span, start, end, 33)
    }

    fun createViewIntent(browserPackage: String?, uri: Uri): Intent {
        val intent: Intent
        // Chrome gets the custom-tab extras and is pinned with setPackage. Any other browser gets
        // a plain view intent with no package.
        if (browserPackage == "com.android.chrome") {
            intent = Intent("android.intent.action.VIEW")
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val bundle = Bundle()
                bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(bundle)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtras(Bundle())
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
            intent.setPackage("com.android.chrome")
            intent.data = uri
        } else {
            intent = Intent("android.intent.action.VIEW", uri)
        }
        return intent
    }

    fun <T : Comparable<T>> compareNullsFirst(first: T?, second: T?): Int {
        // Identical references, including two nulls, compare equal. A null sorts before any value.
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        return first.compareTo(second)
    }

    fun getDefaultBrowserPackage(context: Context): String? {
        val intent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        val info = context.packageManager.resolveActivity(intent, 65536)
        if (info != null) {
            val activityInfo = info.activityInfo
            if (activityInfo != null) {
                return activityInfo.packageName
            }
        }
        return null
    }

    fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
        val length = first.length
        // Identical instances short-circuit before the length check.
        if (first === second) {
            return true
        }
        if (length != second.length) {
            return false
        }
        for (i in 0 until length) {
            val a = first[i]
            val b = second[i]
            if (a != b) {
                // Letters only match when both lower-case to the same ASCII letter.
                val letter = ((a.code or 0x20) - 97).toChar()
                // After or-ing 0x20 and subtracting 97, 'a' to 'z' map to 0 to 25. Any other
                // character lands at 26 or above, or wraps to a large Char value, and is rejected.
                // For example, 'A' and 'a' both map to 0, while '[' (91) maps to 26.
                if (letter >= '\u001a' || letter != ((b.code or 0x20) - 97).toChar()) {
                    return false
                }
            }
        }
        return true
    }

    fun getDisabledAlpha(context: Context): Float {
        val value = TypedValue()
        // Falls back to 0.5 when the theme does not define disabledAlpha.
        return if (context.theme.resolveAttribute(android.R.attr.disabledAlpha, value, true)) value.float else 0.5f
    }

    fun getEmojiConsistencySet(): Set<*> {
        try {
            // The platform class is looked up by reflection. A missing class, any thrown error, a
            // null result, or any element that is not an IntArray all yield an empty set, so
            // callers only ever see IntArray elements.
            val result = Class.forName("android.text.EmojiConsistency")
                .getMethod("getEmojiConsistencySet")
                .invoke(null)
                ?: return Collections.emptySet<Any>()
            val set = result as Set<*>
            for (item in set) {
                if (item !is IntArray) {
                    return Collections.emptySet<Any>()
                }
            }
            return set
        } catch (e: Throwable) {
            return Collections.emptySet<Any>()
        }
    }

    fun getKey(event: KeyEvent): Key = Key(event.keyCode)

}
