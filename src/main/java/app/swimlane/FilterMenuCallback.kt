/*
 * Adapts one untyped callback to PageViewModel. Kinds 2 and 3 treat the argument as a
 * RequestStatus and merge it into the view model's current status through updateOnChange. Every
 * other kind casts it to FilterMenu and calls switchFilter with false.
 */
package app.swimlane

import no.midedex.api.RequestStatus
import no.midedex.api.updateOnChange
import no.midedex.api.models.filterMenu.FilterMenu

// Filter/sort menu selections and request status updates forwarded to the PageViewModel.
class FilterMenuCallback(
    val owner: PageViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // An argument whose type does not match the kind throws ClassCastException at the
            // cast.
            0 -> owner.switchFilter(p1 as FilterMenu, false)
            1 -> owner.switchFilter(p1 as FilterMenu, false)
            2 -> {
                val newStatus = p1 as RequestStatus<*>
                val vm = owner
                vm.setRequestStatus(vm.getRequestStatus().updateOnChange(newStatus))
            }
            3 -> {
                val newStatus = p1 as RequestStatus<*>
                val vm = owner
                vm.setRequestStatus(vm.getRequestStatus().updateOnChange(newStatus))
            }
            4 -> owner.switchFilter(p1 as FilterMenu, false)
            else -> owner.switchFilter(p1 as FilterMenu, false)
        }
    }
}
