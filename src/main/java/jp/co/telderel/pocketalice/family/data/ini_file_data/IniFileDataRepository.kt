/*
 * Contract for three fetches, each returning a Single of its own response type;
 * IniFileDataRepositoryImpl implements it on top of PocketAliceClient.
 */
package jp.co.telderel.pocketalice.family.data.ini_file_data

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseGetIniHagaki
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseGetIniKey
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseIniTax

interface IniFileDataRepository {
    fun getIniKey(key: String): Single<ResponseGetIniKey>
    fun getIniTax(): Single<ResponseIniTax>
    fun getIniHagaki(cdSize: String): Single<ResponseGetIniHagaki>

}
