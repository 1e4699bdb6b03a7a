/*
 * Keeps the node in its requester's requests only while attached, so detached nodes get no
 * bring-into-view calls.
 */
package app.bringintoview

/**
 * Registers itself with [requester] while attached.
 */
internal class BringIntoViewRequesterNode(
    var requester: BringIntoViewRequester?
) : BringIntoViewChildNode() {
    override fun onAttach() {
        requester?.let {
            // Removing first avoids a duplicate entry.
            it.requests.remove(this)
            it.requests += this
        }
        requester = requester
    }

    override fun onDetach() {
        requester?.requests?.remove(this)
    }
}
