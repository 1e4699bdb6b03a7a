/*
 * Hosts the activity_test layout; the app theme is set before super.onCreate so the views inflated
 * afterwards use it.
 */
package no.midedex.app.testing

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.strimmobile.R

class TestActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }
}
