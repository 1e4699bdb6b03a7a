package app.time

import app.util.setFirebaseCustomKey

/**
 * One shared instance, usable wherever a (String, Any?) -> Unit is expected.
 */
class CustomKeySetter private constructor() : (String, Any?) -> Unit {

    /**
     * value may be null and is passed on as given.
     */
    override fun invoke(key: String, value: Any?) { value.setFirebaseCustomKey(key) }

    companion object {

        val instance: CustomKeySetter = CustomKeySetter()
    }
}
