package app.time

import diagnostics.setCrashKey

/**
 * One shared instance, usable wherever a (String, Any?) -> Unit is expected.
 */
class CustomKeySetter private constructor() : (String, Any?) -> Unit {

    /**
     * value may be null; anything but a Boolean is passed on as its text.
     */
    override fun invoke(key: String, value: Any?) { if (value is Boolean) setCrashKey(value, key) else setCrashKey(value.toString(), key) }

    companion object {

        val instance: CustomKeySetter = CustomKeySetter()
    }
}
