/*
 * Mirrors each emitted Boolean onto two tabs so exactly one is selected: true selects tab1, false
 * selects tab2.
 */
package no.midedex.app

import no.midedex.app.databinding.ComponentsBinding
import kotlinx.coroutines.flow.FlowCollector

class ButtonStateCollector(val binding: ComponentsBinding) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.tab1.setSelected(value)
        binding.tab2.setSelected(!value)
    }

}
