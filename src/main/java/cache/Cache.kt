package cache

// Marks an API call whose answer may be served from the HTTP cache.
annotation class Cache
