package app.core

/**
 * Represents a version in the format of {major}.{minor}.{patch}.
 * */
class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {
    // The three components packed into a single int, one byte each.
    val code: Int

    init {
        // Each component must fit in one byte, so the packed fields cannot overlap and subtraction
        // in compareTo cannot overflow.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // Example: 2.0.20 packs to 2*65536 + 0*256 + 20 = 131092.
        code = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * @return [major].[minor].[patch]
     * */
    override fun toString(): String {
        return listOf(major, minor, patch).joinToString(separator = ".")
    }

    override fun compareTo(other: Version) = code - other.code

    override fun equals(other: Any?) = (other as? Version)?.code == code

    override fun hashCode() = code

    companion object {
        val DEFAULT_VERSION = Version(2, 0, 20)
    }
}
