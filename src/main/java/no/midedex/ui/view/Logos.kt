/*
 * Inflates the logos layout into this LinearLayout and holds its binding. The overlap setter
 * accepts only positive values; anything else leaves the previous value, which starts at 0.2.
 */
package no.midedex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.strimmobile.R
import no.midedex.ui.databinding.LogosBinding

class Logos constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    var overlap: Double = 0.2
        set(value) {
            if (value > 0.0) {
                field = value
            }
        }

    private val binding: LogosBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.logos, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        binding = LogosBinding(view as LinearLayout)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
