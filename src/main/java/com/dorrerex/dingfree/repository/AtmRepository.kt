/*
 * Reads and writes ATM rows in DingFreeDatabase. Each database call is wrapped in an RxJava
 * Completable or Single that does its work only when subscribed.
 */
package com.dorrerex.dingfree.repository

import android.location.Location

import com.dorrerex.dingfree.database.DingFreeDatabase
import com.dorrerex.dingfree.database.models.Atm
import com.dorrerex.dingfree.database.models.AtmCreditUnion

import io.reactivex.Completable
import io.reactivex.Single

object AtmRepository {

    @JvmStatic
    fun insertIntoDatabase(database: DingFreeDatabase, atm: Atm): Completable {
        return Completable.fromRunnable {
            database.atmDao().insert(atm)
        }
    }

    fun getNearbyAtms(location: Location): Single<List<AtmCreditUnion>> {
        return Single.fromCallable {
            // Blocks on the full ATM list and keeps one ATM per generalLatLng; the last one listed
            // wins, as toMap does. It then sorts them nearest first and makes one blocking read
            // per ATM for its credit union.
            DingFreeDatabase.database.atmDao().all.blockingGet()
                    .map { a -> a.generalLatLng to a }.toMap()
                    .values.sortedBy { location.distanceTo(it.location) }
                    .map { AtmCreditUnion(it,
                            DingFreeDatabase.database.creditUnionDao().getById(it.creditUnionId)
                                    .blockingGet()) }
                    .toList()
        }
    }


}
