/*
 * An RxJava Function that holds a fixed set of cart arguments. For each item it is applied to, it
 * calls saveHareImageToRegisterCartForMultiSelect on the given StoreUseCaseImpl with those
 * arguments and the item. Every call reuses the same captured lists, page and syohin.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.functions.Function

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

/**
 * Binds the captured cart values so a stream step can pass each emitted item to
 * StoreUseCaseImpl.saveHareImageToRegisterCartForMultiSelect.
 */
class SaveHareImageToRegisterCartForMultiSelectFunction(
    private val hareImageList: List<*>,
    private val page: ResponseItemPage,
    private val storeUseCaseImpl: StoreUseCaseImpl,
    private val pageNo: Int,
    private val pageSize: Int,
    private val cdKaiin: Long,
    private val pictureIds: List<*>,
    private val syohin: Syohin
) : Function<Any, Any> {
    /**
     * hareImageList is cast to List<HareImage> without checking its elements, so a wrong element
     * type shows up only later, where an element is read.
     */
    override fun apply(obj: Any): Any {
        // The emitted item must be a RegisterCartModel; any other type throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return this.storeUseCaseImpl.saveHareImageToRegisterCartForMultiSelect(
            this.hareImageList as List<HareImage>,
            this.page,
            this.pageNo,
            this.pageSize,
            this.cdKaiin,
            this.pictureIds,
            this.syohin,
            obj as RegisterCartModel
        )
    }
}
