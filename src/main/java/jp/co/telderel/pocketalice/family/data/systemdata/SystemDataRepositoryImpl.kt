/*
 * Implements the system-data lookups over PocketAliceClient. Each call is wrapped in a Single that
 * runs on a new thread and delivers on the Android main thread. searchSystemData and maintenance
 * pass the API response through ThrowablePocketAliceAPIFailureSingleFlatMapper before unwrapping
 * its result, and they replace a null result with a default object. getServerTime reads the HTTP
 * Date header rather than a body.
 */
package jp.co.telderel.pocketalice.family.data.systemdata

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseSearchSystemDataResult

class SystemDataRepositoryImpl @Inject constructor(private val pocketAliceClient: PocketAliceClient) : SystemDataRepository {


    override fun searchSystemData(target: Int, cdSystemKomoku: Int): Single<ResponseSearchSystemDataResult> {
        // Both integers are sent as decimal strings; for example, target 3 becomes "3".
        val param = HashMap<String, String>().apply {
            put("target", target.toString())
            put("cd_system_komoku", cdSystemKomoku.toString())
        }

        return pocketAliceClient.searchSystemData(param)
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map { it.result ?: ResponseSearchSystemDataResult(null) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

    }

    override fun maintenance(): Single<ResponseMaintenance.Result> {
        // A null result becomes status 0 with an empty message, so subscribers get an object
        // rather than null.
        return pocketAliceClient.maintenance(emptyMap())
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map { response -> response.result ?: ResponseMaintenance.Result(0,"") }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

    }

    override fun getServerTime(): Single<Date> {
        return pocketAliceClient.fetchServerTime()
                .subscribeOn(Schedulers.newThread())
                .map {
                    val dateString = it.headers()["date"]
                    // The pattern matches the HTTP Date header format, and Locale.ENGLISH keeps
                    // day and month names parseable on devices with other default locales.
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(dateString)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

}
