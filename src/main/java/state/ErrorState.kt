package state

/** Why the programme guide shows no grid: nothing loaded yet, no connection, or the guide's database failed. */
enum class ErrorState {
    INITIAL,
    NO_INTERNET,
    DATABASE_ERROR,
}
