// Stand-in for Play Core's review-info request callback: the manager and the task sources it
// completes.
package review

import tasks.TaskCompletion

class ReviewRequestCallback(manager: ReviewManagerImpl, a: TaskCompletion, b: TaskCompletion)
