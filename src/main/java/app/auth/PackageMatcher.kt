/*
 * A browser matcher that accepts a descriptor by exact, case-sensitive package name comparison.
 */
package app.auth

import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserMatcher

class PackageMatcher(packageId: String, matchers: Int) :
    BrowserMatcher {
    private val kind: Int
    private val packageName: String

    init {
        this.kind = matchers
        this.packageName = packageId
    }

    /**
     * Matches when the descriptor's packageName equals packageName.
     */
    override fun matches(it: BrowserDescriptor): Boolean {
        // Both branches run the same test, so the kind value passed in never changes the result.
        when (kind) {
            0 -> return it.packageName == packageName
            else -> return it.packageName == packageName
        }
    }
}
