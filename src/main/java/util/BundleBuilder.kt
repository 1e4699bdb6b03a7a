package util

import android.os.Bundle
import androidx.core.os.bundleOf

/** A Bundle holding [pairs] (keys to values), as the analytics events build their parameters. */
fun bundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
