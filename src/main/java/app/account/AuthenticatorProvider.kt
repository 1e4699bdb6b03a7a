/*
 * Returns one of two dependencies on demand, chosen by the index fixed at construction: the
 * hosting activity, or an authenticator resolved through Koin.
 */
package app.account

import no.midedex.api.IAuthenticator
import no.midedex.app.account.ActivateExternalServices
import org.koin.android.ext.android.get

internal class AuthenticatorProvider(val services: ActivateExternalServices, val index: Int) : () -> Any? {
    /**
     * Index 0 returns services.requireActivity(); every other index resolves an IAuthenticator.
     */
    override fun invoke(): Any? = when (index) {
        0 -> services.requireActivity()
        else -> services.get<IAuthenticator>()
    }
}
