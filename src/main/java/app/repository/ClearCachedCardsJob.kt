/*
 * Deletes all cached swimlane rows while holding the repository mutex.
 */
package app.repository

import kotlinx.coroutines.sync.withLock

public suspend fun SwimlaneRepository.ClearCachedCardsJob() {
        mutex.withLock {
            swimlaneDao.deleteAll()
        }
    }
