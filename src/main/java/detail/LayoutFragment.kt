/*
 * Fragment whose whole view is inflated from the fragment_layout resource.
 */
package detail

import androidx.fragment.app.Fragment
import com.strimmobile.R

class LayoutFragment() : Fragment(R.layout.fragment_layout)
