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
class StoreUseCaseImplExternalSyntheticLambda84(
    private val list: List<*>,
    private val itemPage: ResponseItemPage,
    private val storeUseCaseImpl: StoreUseCaseImpl,
    private val intValue: Int,
    private val secondIntValue: Int,
    private val longValue: Long,
    private val secondList: List<*>,
    private val syohin: Syohin
) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        // The emitted item must be a RegisterCartModel; any other type throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return this.storeUseCaseImpl.saveHareImageToRegisterCartForMultiSelect(
            this.list as List<HareImage>,
            this.itemPage,
            this.intValue,
            this.secondIntValue,
            this.longValue,
            this.secondList,
            this.syohin,
            obj as RegisterCartModel
        )
    }
}
