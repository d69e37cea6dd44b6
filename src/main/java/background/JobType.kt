/*
 * Sealed set of job kinds; only the daily job exists.
 */
package background

/** Kinds of scheduled background job. A data object's hashCode is the same in every process. */
sealed interface JobType {
    data object EveryDayJob : JobType
}
