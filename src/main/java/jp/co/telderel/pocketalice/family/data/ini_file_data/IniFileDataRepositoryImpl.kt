/*
 * Implements IniFileDataRepository by sending request parameters to PocketAliceClient as a string
 * map. Each response then goes through ThrowablePocketAliceAPIFailureSingleFlatMapper, and its
 * result is rewrapped in the matching entity type. All three methods build the same chain:
 * request, flat-map, map, then subscribe on a new thread and deliver on the Android main thread. A
 * null result still yields an entity object, built with its default null result.
 */
package jp.co.telderel.pocketalice.family.data.ini_file_data

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseGetIniHagaki
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseGetIniKey
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseIniTax

class IniFileDataRepositoryImpl @Inject constructor(private val pocketAliceClient: PocketAliceClient) : IniFileDataRepository {
    override fun getIniKey(key: String): Single<ResponseGetIniKey> {
        val map = HashMap<String, String>()
        map["value"] = key
        // The key is sent under the parameter name value. The result is cast to String?, and a
        // null result yields a ResponseGetIniKey whose result is null.
        return pocketAliceClient.getIniKey(map)
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map { t: BaseNewApiResponse<*> ->
                    val result = t.result as String?
                    if (result != null) ResponseGetIniKey(result)
                    else ResponseGetIniKey()
                }

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getIniTax(): Single<ResponseIniTax> {
        val map = HashMap<String, String>()

        // Sends an empty parameter map and otherwise follows the same steps as getIniKey.
        return pocketAliceClient.getIniTax(map)
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map { t: BaseNewApiResponse<*> ->
                    val result = t.result as String?
                    if (result != null) ResponseIniTax(result)
                    else ResponseIniTax()
                }
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getIniHagaki(cdSize: String): Single<ResponseGetIniHagaki> {
        val map = HashMap<String, String>()
        map["cd_size"] = cdSize
        // cdSize is sent as cd_size, and the result is rewrapped without a cast.
        return pocketAliceClient.getIniHagaki(
                map
        ).flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map { t ->
                    val result = t.result
                    if (result != null) ResponseGetIniHagaki(result)
                    else ResponseGetIniHagaki()
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
