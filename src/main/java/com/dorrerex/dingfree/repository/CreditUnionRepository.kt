/*
 * Converts stored credit union and ATM rows into the app's models and wraps each database
 * operation in an RxJava Completable or Single, so the work runs only when subscribed. Reads go
 * through the shared DingFreeDatabase.database, while insert and delete take the database as a
 * parameter. getNearby calls getAll, which loads each credit union's ATMs. All three read paths
 * block on inner queries inside their callable, so the thread that subscribes does that waiting.
 */
package com.dorrerex.dingfree.repository

import android.location.Location

import com.dorrerex.dingfree.database.DingFreeDatabase
import com.dorrerex.dingfree.database.models.Atm
import com.dorrerex.dingfree.database.models.CreditUnion
import com.dorrerex.dingfree.database.models.Service
import com.dorrerex.dingfree.models.Address

import io.reactivex.Completable
import io.reactivex.Single

object CreditUnionRepository {

    /**
     * Builds one app model from a stored row plus the ATM rows passed in, converting each ATM with
     * the Atm.map extension below.
     */
    private fun map(
        creditUnion: CreditUnion,
        atms: List<Atm>
    ) = com.dorrerex.dingfree.models.CreditUnion(
        id = creditUnion.id,
        name = creditUnion.name,
        operatingName = creditUnion.operatingAs,
        licensedServiceAcquirers = creditUnion.licensedServiceAcquirers,
        atms = atms.map { x -> x.map() }
    )

    /**
     * Each null address part becomes an empty string, so Address never receives null.
     */
    private fun Atm.map() = com.dorrerex.dingfree.models.Atm(
        id = id,
        creditUnionId = creditUnionId,
        address = Address(
            suite = suiteNumber ?: "",
            streetNumber = streetNumber ?: "",
            streetName = streetName ?: "",
            streetType = streetType ?: "",
            streetDirection = streetDirection ?: "",
            streetSuffix = streetSuffix ?: ""
        ),
        location = this.getLocation()
    )

    @JvmStatic
    fun insertIntoDatabase(database: DingFreeDatabase, creditUnion: CreditUnion): Completable {
        // fromRunnable defers the insert until subscription; if the Completable is never
        // subscribed, nothing is written.
        return Completable.fromRunnable {
            database.creditUnionDao().insert(creditUnion)
        }
    }

    @JvmStatic
    fun deleteFromDatabase(database: DingFreeDatabase, creditUnion: CreditUnion): Completable {
        return Completable.fromRunnable {
            database.creditUnionDao().delete(creditUnion)
        }
    }

    fun getAll(): Single<List<com.dorrerex.dingfree.models.CreditUnion>> {
        return Single.fromCallable {
            val creditUnionDao = DingFreeDatabase.database.creditUnionDao()
            val creditUnions = creditUnionDao.getAll()
            creditUnions
                .asSequence()
                // Keep only Ding Free credit unions whose id is shorter than 20 characters
                .filter { x ->
                    x.services?.contains(Service.DING_FREE) == true && x.id.length < 20
                }
                .map { creditUnion ->
                    val atmDao = DingFreeDatabase.database.atmDao()
                    // This runs one synchronous ATM query per kept credit union, so ten matching
                    // credit unions mean ten extra queries on the subscribing thread.
                    val atms = atmDao.getByCreditUnionId(creditUnion.id).blockingGet()
                    map(
                        creditUnion = creditUnion,
                        atms = atms
                    )
                }
                .toList()
        }
    }

    fun getById(id: String): Single<com.dorrerex.dingfree.models.CreditUnion> {
        return Single.fromCallable {
            val creditUnionDao = DingFreeDatabase.database.creditUnionDao()
            // ATMs are not loaded here, so the returned model always has an empty atms list.
            creditUnionDao
                    .getById(id)
                    .map { map(
                            creditUnion = it,
                            atms = listOf()
                    ) }
                    .blockingGet()
        }
    }

    fun getNearby(location: Location, maxDistance: Float): Single<List<com.dorrerex.dingfree.models.CreditUnion>> {
        return Single.fromCallable {
            this.getAll()
                    .blockingGet()
                    .asSequence()
                    .filter { creditUnion ->
                        creditUnion
                                .distanceToClosestAtm(location = location)
                                ?.let { distance -> distance <= maxDistance } ?: false
                    }
                    .toList()
        }
    }
}
