package checkin

/**
 * The state of one check-in day: not done, done and waiting to be claimed, missed, claimed.
 */
enum class SubTaskStatus {
    UnFinish,
    Pending,
    AccessError,
    Else,
}
