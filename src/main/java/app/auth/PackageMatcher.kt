package app.auth

class PackageMatcher(packageId: String, matchers: Int) :
    Q9.c_2 {
    private val kind: Int
    private val packageName: String

    init {
        this.kind = matchers
        this.packageName = packageId
    }

    /**
     * Matches when the descriptor's a equals packageName.
     */
    override fun a(it: Q9.b_2): Boolean {
        when (kind) {
            0 -> return it.a == packageName
            else -> return it.a == packageName
        }
    }
}
