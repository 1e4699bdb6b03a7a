package app.launchdarkly

import com.launchdarkly.sdk.LDValue

/**
 * The kind of user sent to LaunchDarkly as the CustomerType attribute ([CustomerUser] or
 * [EmployeeUser]).
 */
abstract class UserType {
    abstract fun toLdValue(): LDValue
}
