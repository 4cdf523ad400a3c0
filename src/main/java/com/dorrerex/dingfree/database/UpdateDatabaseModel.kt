/*
 * Reports update progress through two BehaviorSubjects and applies a DataUpdate's delete and
 * insert lists for credit unions, branches and ATMs through the matching DAOs. A BehaviorSubject
 * replays its latest value, so an observer that subscribes late still receives the current
 * progress and task text. Each delete or insert method calls its DAO only when the list is present
 * and non-empty. Callers choose the order in which the methods run.
 */
package com.dorrerex.dingfree.database

import com.dorrerex.dingfree.database.models.DataUpdate

import io.reactivex.subjects.BehaviorSubject

class UpdateDatabaseModel {

    /* Progress updates */

    val onProgressUpdate: BehaviorSubject<Int> = BehaviorSubject.create()
    val onTaskUpdate: BehaviorSubject<String> = BehaviorSubject.create()

    private fun notifyProgressUpdate(progress: Int) {
        onProgressUpdate.onNext(progress)
    }

    private fun notifyTaskUpdate(status: String) {
        onTaskUpdate.onNext(status)
    }

    /**
     * Progress is emitted before the status text. An observer combining both streams can briefly
     * see the new number paired with the previous status.
     */
    fun updateProgress(status: String, progress: Int) {
        notifyProgressUpdate(progress)
        notifyTaskUpdate(status)
    }

    /* Delete data from the database */

    fun deleteCreditUnionsFromDatabase(database: DingFreeDatabase, data: DataUpdate) {
        // A null or empty toDelete list skips the DAO entirely. A list of zero items never reaches
        // delete.
        data.creditUnions.toDelete?.let { creditUnionDelete ->
            creditUnionDelete.toList().takeIf { it.isNotEmpty() }?.let {
                database.creditUnionDao().delete(it)
            }
        }
    }

    fun deleteBranchesFromDatabase(database: DingFreeDatabase, data: DataUpdate) {
        data.branches.toDelete?.let { branchDelete ->
            branchDelete.toList().takeIf { it.isNotEmpty() }?.let {
                database.branchDao().delete(it)
            }
        }
    }

    fun deleteAtmsFromDatabase(database: DingFreeDatabase, data: DataUpdate) {
        data.atms.toDelete?.let { atmDelete ->
            atmDelete.toList().takeIf { it.isNotEmpty() }?.let {
                database.atmDao().delete(it)
            }
        }
    }

    /* Insert data into the database */

    fun insertCreditUnionsIntoDatabase(database: DingFreeDatabase, data: DataUpdate) {
        // The same null and empty guard applies here. A missing toInsert set leaves the table
        // unchanged rather than calling insert with nothing.
        data.creditUnions.toInsert?.let { creditUnionInsert ->
            creditUnionInsert.toList().takeIf { it.isNotEmpty() }?.let {
                database.creditUnionDao().insert(it)
            }
        }
    }

    fun insertBranchesIntoDatabase(database: DingFreeDatabase, data: DataUpdate) {
        data.branches.toInsert?.let { branchInsert ->
            branchInsert.toList().takeIf { it.isNotEmpty() }?.let {
                database.branchDao().insert(it)
            }
        }
    }

    fun insertAtmsIntoDatabase(database: DingFreeDatabase, data: DataUpdate) {
        data.atms.toInsert?.let { atmInsert ->
            atmInsert.toList().takeIf { it.isNotEmpty() }?.let {
                database.atmDao().insert(it)
            }
        }
    }
}
