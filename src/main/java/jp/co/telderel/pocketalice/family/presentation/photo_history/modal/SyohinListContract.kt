/*
 * Declares the view–presenter contract for the product list modal. The View side only adds the
 * BaseView binding to this Presenter, which the fragment receives through setPresenter. The
 * Presenter exposes item detail, item page, product-creation-flow, hagaki type and tax lookups as
 * RxJava Singles, alongside getters and save methods for the creation flow and the cart model.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history.modal

import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

interface SyohinListContract {
    interface View : BaseView<Presenter>

    interface Presenter : ThumbnailLoadablePresenter {
        fun getItemDetail(cdSyohin: Int): Single<StoreItemDetailModel>

        fun getItemPage(cdSyohin: Int): Single<StoreItemPageModel>

        fun createStoreCreateProductFlow(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow>

        /**
         * Overload of the previous method that takes a caller-supplied DisposableSingleObserver
         * instead of returning a Single, so the caller hands over its observer rather than
         * subscribing itself.
         */
        fun createStoreCreateProductFlow(cdSyohin: Int, cdSize: Int, subscriber: DisposableSingleObserver<StoreProductCreationFlow>)

        fun createStoreCreateProductFlowNotPostCard(cdSyohin: Int): Single<StoreProductCreationFlow>

        fun createStoreCreateProductFlowForPostCard(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow>

        /**
         * The return type is nullable, so callers must handle a null cart model.
         */
        fun getRegisterCartModel(): RegisterCartModel?

        val hareKigen: Date

        /**
         * The size code is passed as a String here, while the other lookups take Int codes.
         */
        fun getIniHagaki(cdSize: String): Single<List<HagakiTypeModel>>

        fun getIniTax(): Single<String>

        fun getIniTaxCalc(): Single<String>

        fun saveStoreProductCreationFlow(storeProductCreationFlow: StoreProductCreationFlow)

        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)

        val token: String
    }
}
