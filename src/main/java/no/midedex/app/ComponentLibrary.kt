/*
 * Sets fixed selected and disabled states on sample views once, and makes two tabs act as a
 * toggle. Tab clicks write the shared selectedState flow, and ButtonStateCollector turns each
 * value into tab selection.
 */
package no.midedex.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.strimmobile.R
import no.midedex.app.databinding.ComponentsBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ComponentLibrary : Fragment(R.layout.components) {
    /**
     * Starts true, so tab1 appears selected as soon as collection begins; a StateFlow skips a
     * value equal to its current one, so clicking the already selected tab changes nothing.
     */
    val selectedState = MutableStateFlow<Boolean>(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ComponentsBinding.bind(view)
        val secondary_selected = binding.secondarySelected
        val tertiary_selected = binding.tertiarySelected
        val primary_disabled = binding.primaryDisabled
        val secondary_disabled = binding.secondaryDisabled
        val tertiary_disabled = binding.tertiaryDisabled

        val tab_1 = binding.tab1
        val tab_2 = binding.tab2

        secondary_selected.setSelected(true)
        tertiary_selected.setSelected(true)

        primary_disabled.setEnabled(false)
        secondary_disabled.setEnabled(false)
        tertiary_disabled.setEnabled(false)

        tab_1.setOnClickListener { selectedState.value = true }
        tab_2.setOnClickListener { selectedState.value = false }

        // Scoped to the view lifecycle, so collection stops when the view is destroyed and
        // restarts with the current value for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            selectedState.collect(ButtonStateCollector(binding))
        }

    }
}
