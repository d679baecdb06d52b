/*
 * Implements the data order repository over one injected TeldeRelClient. Each method builds a
 * request with its matching factory, sends it through the client, and returns the resulting RxJava
 * stream, subscribed on a new thread and observed on the Android main thread. Four calls also flat
 * map the response through a failure mapper; updateSatueiNaiyo and getSsokey return the client's
 * response unchanged. The client is the only state, so the calls need no order among themselves.
 */
package jp.co.telderel.pocketalice.family.data.data_order

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureCompletableFlatMapper
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseGetDataOrderPhotoListResult
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseGetSsokey
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseUpdateSatueiNaiyo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Syohin
import jp.co.telderel.pocketalice.family.data.data_order.factory.GetDataOrderPhotoListRequestFactory
import jp.co.telderel.pocketalice.family.data.data_order.factory.GetSsokeyRequestFactory
import jp.co.telderel.pocketalice.family.data.data_order.factory.RegisterCartRequestFactory
import jp.co.telderel.pocketalice.family.data.data_order.factory.RegisterMyHistoryPhotoOrderFactory
import jp.co.telderel.pocketalice.family.data.data_order.factory.UpdateSatueiNaiyoRequestFactory
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCheckCartResult
import jp.co.telderel.pocketalice.family.data.store.factory.CheckCartRequestFactory
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege

/**
 * Every method shares the injected client; open allows subclassing.
 */
open class DataOrderRepositoryImpl @Inject constructor(private val teldeRelClient: TeldeRelClient) : DataOrderRepository {

    /**
     * flatMapCompletable turns the client's response into a Completable, so callers see only
     * completion or an error, never the response body.
     */
    override fun registerCart(knToken: String, kbOrder: OrderType, syohinList: List<Syohin>): Completable {
        // subscribeOn runs the client call on a fresh thread for each subscription; observeOn then
        // delivers the outcome on the Android main thread, where subscribers' callbacks run.
        return teldeRelClient.postRegisterCart(
            parameter = RegisterCartRequestFactory(
                knToken = knToken,
                kbOrder = kbOrder,
                syohinList = syohinList
            ).create()
        ).flatMapCompletable(ThrowableTeldeRelAPIFailureCompletableFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The failure mapper's flatMap yields the Long this method returns; token is passed on as the
     * factory's knToken.
     */
    override fun registerMyHistoryPhotoOrder(
        token: String,
        syohinListAddedFukaMeisai: List<Syohin>,
        myHistoryPrivilege: MyHistoryPrivilege
    ): Single<Long> {
        return teldeRelClient.postRegisterMyHistoryPhotoOrder(
            parameter = RegisterMyHistoryPhotoOrderFactory(
                knToken = token,
                syohinList = syohinListAddedFukaMeisai,
                myHistoryPrivilege = myHistoryPrivilege
            ).create()
        ).flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ymSatuei stays a String here, unlike the Date taken by updateSatueiNaiyo; the element type
     * is declared nullable to match the interface.
     */
    override fun getDataOrderPhotoList(
        knToken: String,
        kbDataOrder: DataOrderType,
        cdTenpo: Int,
        ymSatuei: String,
        noSatuei: Int
    ): Single<ResponseGetDataOrderPhotoListResult?> {
        return teldeRelClient.getDataOrderPhotoList(
            parameter = GetDataOrderPhotoListRequestFactory(
                knToken = knToken,
                kbDataOrder = kbDataOrder,
                cdTenpo = cdTenpo,
                ymSatuei = ymSatuei,
                noSatuei = noSatuei
            ).create()
        ).flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The factory takes strings, so cdSyohin goes through toString and a missing noMeisai becomes
     * an empty string: cdSyohin 1200 with noMeisai 3 sends "1200" and "3", while noMeisai null
     * sends "". The null default comes from the interface, since an override cannot redeclare it.
     */
    override fun checkCart(knToken: String, cdSyohin: Int, noMeisai: Int?): Single<ResponseCheckCartResult> {
        return teldeRelClient.postCheckCart(
            CheckCartRequestFactory(
                knToken = knToken,
                cdSyohin = cdSyohin.toString(),
                noMeisai = noMeisai?.toString() ?: ""
            ).create()
        )
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No failure mapper is applied here, so the caller receives the client's
     * ResponseUpdateSatueiNaiyo as is and must read its contents itself.
     */
    override fun updateSatueiNaiyo(
        knToken: String, cdTenpo: Int, cdKokyaku: String, noSatuei: Int, ymSatuei: Date, kjNaiyo: String
    ): Single<ResponseUpdateSatueiNaiyo> {
        return teldeRelClient.postUpdateSatueiNaiyo(
            parameter = UpdateSatueiNaiyoRequestFactory(
                knToken = knToken,
                cdTenpo = cdTenpo,
                cdKokyaku = cdKokyaku,
                noSatuei = noSatuei,
                ymSatuei = ymSatuei,
                kjNaiyo = kjNaiyo
            ).create()
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Like updateSatueiNaiyo, it skips the failure mapper and passes the client's
     * ResponseGetSsokey through, adding only the thread switches.
     */
    override fun getSsokey(knToken: String): Single<ResponseGetSsokey> {
        return teldeRelClient.getSsokey(
            parameter = GetSsokeyRequestFactory(knToken = knToken).create()
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
