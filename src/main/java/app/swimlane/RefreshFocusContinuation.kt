/*
 * Calls f(0) on the scroller, then a() on the focus requester, in that order.
 */
package app.swimlane

suspend fun refreshFocusRequest(
    scroller: y.z_2,
    focusRequester: W.p_2,
) {
    scroller.f(0)
    focusRequester.a()
}
