/*
 * Declares store photo-selection operations that push product detail, page data and modal data to
 * RxJava SingleObservers, plus synchronous queries for registered photos and the postcard flag.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity

interface StorePhotoSelectTopUseCase {

    /**
     * Takes two observers, so detail and page results arrive separately.
     */
    fun getProductDetail(getProductItemDetailSubscriber: SingleObserver<StoreItemDetailModel>,
                         getItemPageSubscriber: SingleObserver<StoreItemPageModel>)

    fun loadShowTrimmingNeededData(noPage: Int, cdKoma: Int, subscriber: SingleObserver<StorePhotoSelectTopActivity.ShowTrimmingModel>)

    fun loadShowPhotoSelectData(noPage: Int, cdKoma: Int, subscriber: SingleObserver<StorePhotoSelectTopActivity.ShowPhotoSelectModalModel>)

    /**
     * Returns directly, unlike the observer-based loaders.
     */
    fun getRegisterPhotos(): List<Photo>

    fun isPostCard(): Boolean

}
