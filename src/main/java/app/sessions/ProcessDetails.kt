/*
 * Groups a process's name, pid, importance and default-process flag as value data.
 */
package app.sessions

internal data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
