/*
 * Gives branch data to callers as RxJava types: a nearest-first list of branches with their credit
 * unions, and an insert that waits for subscription.
 */
package com.dorrerex.dingfree.repository

import android.location.Location

import com.dorrerex.dingfree.database.DingFreeDatabase
import com.dorrerex.dingfree.database.models.Branch
import com.dorrerex.dingfree.database.models.BranchCreditUnion
import com.dorrerex.dingfree.utils.getGeneralLatLng
import com.dorrerex.dingfree.utils.getLocation

import io.reactivex.Completable
import io.reactivex.Single

object BranchRepository {

    fun getNearbyBranches(location: Location): Single<List<BranchCreditUnion>> {
        return Single.fromCallable {
            // Runs on whichever thread subscribes. Branches with the same getGeneralLatLng result
            // collapse to the last one listed, then sort by distance from location, and each is
            // joined with its credit union.
            DingFreeDatabase.database.branchDao().all.blockingGet()
                    .map { it.latitude.getGeneralLatLng(it.longitude) to it }.toMap()
                    .values
                    .sortedBy { location.distanceTo(it.latitude.getLocation(it.longitude)) }
                    .map { BranchCreditUnion(it,
                            DingFreeDatabase.database.creditUnionDao().getById(it.creditUnionId).blockingGet()) }
                    .toList()
        }

    }


    @JvmStatic
    fun insertIntoDatabase(database: DingFreeDatabase, branch: Branch): Completable {
        // Nothing is written until the Completable is subscribed.
        return Completable.fromRunnable {
            database.branchDao().insert(branch)
        }
    }

}
