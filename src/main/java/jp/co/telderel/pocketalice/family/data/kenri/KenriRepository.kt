package jp.co.telderel.pocketalice.family.data.kenri

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseDataOrderKenri
import jp.co.telderel.pocketalice.family.data.kenri.my_history.entity.ResponseMyHistoryKenri
import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.ResponsePhotoDownloadKenri

/**
 * Each call takes the same kn token and emits one result or an error, as a Single does.
 */
interface KenriRepository {

    fun getDataOrderKenri(knToken: String): Single<ResponseDataOrderKenri.Result>
    fun getMyHistoryPhotoKenri(knToken: String): Single<ResponseMyHistoryKenri.Result>
    fun getPhotoDownloadKenri(knToken: String): Single<ResponsePhotoDownloadKenri.Result>
}
