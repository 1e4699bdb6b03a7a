package app.pin

class AgeLimitSettings(val ageLimit: Int?) {

    /**
     * Returns true if the given age is allowed by the age limit.
     * If the age limit is null or negative, or if the age is null, true is returned.
     */
    fun allowsAge(age: Int?) =
        ageLimit == null || ageLimit < 0 || age == null || age < ageLimit

    override fun equals(other : Any?) : Boolean {
        if (this === other) return true
        if (other !is AgeLimitSettings) return false
        if (ageLimit != other.ageLimit) return false

        return true
    }

    override fun hashCode() : Int {
        var result = ageLimit?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "Settings(ageLimit=$ageLimit)"
    }

}
