/*
 * IOException subclass, with no message or cause, named for a missing internet connection.
 */
package no.midedex.api.connectivity

import java.io.IOException

class NotConnectedToInternet : IOException()
