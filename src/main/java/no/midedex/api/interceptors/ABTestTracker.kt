package no.midedex.api.interceptors

import java.util.ArrayDeque

private const val MAX_SIZE = 10

class ABTestTracker {
    private val _tests = ArrayDeque<String>(MAX_SIZE)

    // Newest groups go first; the oldest are dropped once more than MAX_SIZE are kept
    @Synchronized
    fun addTests(testGroups: String) {
        // A group already held keeps its old position; only unseen groups move to the front.
        val tests = testGroups.split(',')
        tests.forEach { test ->
            if (!_tests.contains(test)) {
                _tests.push(test)
            }

            if (_tests.size > MAX_SIZE) {
                _tests.removeLast()
            }
        }
    }

    @Synchronized
    fun getTests() = _tests.joinToString(separator = ",");
}
