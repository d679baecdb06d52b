/*
 * Declares reactive lookups for system data by target and cdSystemKomoku, for maintenance status,
 * and for the server's current time.
 */
package jp.co.telderel.pocketalice.family.data.systemdata

import io.reactivex.Single

import java.util.Date

import jp.co.telderel.pocketalice.family.data.store.entity.ResponseSearchSystemDataResult

interface SystemDataRepository {
    fun searchSystemData(target: Int, cdSystemKomoku: Int): Single<ResponseSearchSystemDataResult>
    fun maintenance(): Single<ResponseMaintenance.Result>
    fun getServerTime() : Single<Date>
}
