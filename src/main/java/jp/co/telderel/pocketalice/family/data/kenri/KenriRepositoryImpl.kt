/*
 * Each call builds a request from the kn token with a fresh factory, sends it through the injected
 * client, and passes the emitted value to a new ThrowableTeldeRelAPIFailureSingleFlatMapper, whose
 * Single becomes the returned result. The client is the only state shared between calls, and all
 * three methods follow the same build, send and flatMap order.
 */
package jp.co.telderel.pocketalice.family.data.kenri

import io.reactivex.Single

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.RequestDataOrderKenriFactory
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseDataOrderKenri
import jp.co.telderel.pocketalice.family.data.kenri.my_history.entity.RequestMyhistoryKenriFactory
import jp.co.telderel.pocketalice.family.data.kenri.my_history.entity.ResponseMyHistoryKenri
import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.RequestPhotoDownloadKenriFactory
import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.ResponsePhotoDownloadKenri

class KenriRepositoryImpl @Inject constructor(
      val client: TeldeRelClient
) : KenriRepository {

    override fun getDataOrderKenri(knToken: String): Single<ResponseDataOrderKenri.Result> {

        // A factory holds only the token, so a new one is made on each call, and the value from
        // create() is the request the client sends.
        val state = RequestDataOrderKenriFactory(knToken).create()
        return client.getDataOrderKenri(state)
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
    }

    override fun getMyHistoryPhotoKenri(knToken: String) : Single<ResponseMyHistoryKenri.Result>{

        val kenri = RequestMyhistoryKenriFactory(knToken).create()
        return client.getMyHistoryPhotoKenri(kenri)
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
    }

    override fun getPhotoDownloadKenri(knToken: String): Single<ResponsePhotoDownloadKenri.Result> {
        // These are the same steps with the factory inlined, and here the client call is
        // getDownloadKenriInfo.
        return client.getDownloadKenriInfo(RequestPhotoDownloadKenriFactory(knToken).create())
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
    }
}
