/*
 * Declares the operations of the photo album edit screen. Each operation delivers its result
 * asynchronously to the SingleObserver it is given.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity

interface StorePhotoAlbumEditUseCase {

    /**
     * Builds the data the photo-select modal needs for one frame.
     */
    fun loadShowPhotoSelectModal(cdKoma: Int,
                                 subscriber: SingleObserver<StorePhotoAlbumEditActivity.ShowPhotoSelectModalModel>)


    /**
     * Delivers one pair per photo with a thumbnail image, holding the frame code and the image ID.
     */
    fun loadHareImageData(subscriber: SingleObserver<List<Pair<Int, String>>>)
    /**
     * Delivers the thumbnail image ID of the photo at the given page, frame and pattern.
     */
    fun getThumbnailHareImageId(noPage: Int, cdKoma: Int, cdPtn: Int?, subscriber: SingleObserver<String>)
    fun getProductDetail(itemDetailSubscriber: SingleObserver<StoreItemDetailModel>)
    fun getItemPageDetail(subscriber: SingleObserver<StoreItemPageModel>)
}
