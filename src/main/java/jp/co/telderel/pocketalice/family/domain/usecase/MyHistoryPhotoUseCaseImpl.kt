/*
 * Reads the my-history privilege held on the in-memory register cart model, resolves the shop it
 * points to, and asks the server whether the logged-in user holds a my-history-photo entitlement.
 * The myHistoryPrivilege getter throws NotSaveRegisterCartModelInStoreFlow when no cart model is
 * cached, so fetchShopName needs a saved cart model. clearData tolerates a missing model.
 * fetchExistsPrivilege reads the token eagerly and throws TokenNotFoundException on the calling
 * thread, before the observer is subscribed.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.Shop
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege

class MyHistoryPhotoUseCaseImpl(
    val loginUseCase: LoginUseCase,
    val kenriRepository: KenriRepository,
    val appMemoryCachedRepository: AppMemoryCachedRepository,
    val hareImageRepository: HareImageRepository,
) : MyHistoryPhotoUseCase {

    /**
     * The exception is thrown at access time to the caller, not delivered through any observer.
     */
    override val myHistoryPrivilege: MyHistoryPrivilege?
        get() = (appMemoryCachedRepository.getRegisterCartModel()
        ?: throw NotSaveRegisterCartModelInStoreFlow()).myHistoryPrivilege

    override fun fetchShopName(subscriber: MaybeObserver<Shop>) {
        // Read once into a local so the null check and the shop-code use refer to the same
        // privilege.
        val myHistoryPrivilege = this.myHistoryPrivilege
        val maybe = if (myHistoryPrivilege == null) {
            // A null privilege completes the observer with no Shop rather than signalling an
            // error.
            Maybe.empty<Shop>()
        } else {
            // The numeric shop code is passed as its string form to the shop search.
            hareImageRepository
                .getSearchTenpo(myHistoryPrivilege.cd_tenpo.toString())
                .map {
                    // Arguments go in Shop's constructor order: name, postal code, state,
                    // municipality, town.
                    Shop(
                        it.kj_tenmei,
                        it.no_yubin,
                        it.kj_state,
                        it.kj_municipality,
                        it.kj_town,
                    )
                }
                .toMaybe()
        }

        return maybe.subscribe(subscriber)
    }

    override fun clearData() {
        // The safe call makes this a no-op when no cart model is cached, unlike the getter above,
        // which throws.
        appMemoryCachedRepository.registerCartModel?.myHistoryPrivilege = null
    }

    /**
     * Runs the request on a new thread and delivers the result on the main thread. Both a null
     * kenri_list and an empty one map to false.
     */
    override fun fetchExistsPrivilege(subscriber: SingleObserver<Boolean>)
            = kenriRepository
            .getMyHistoryPhotoKenri(loginUseCase.getToken() ?: throw TokenNotFoundException())
            .subscribeOn(Schedulers.newThread())
            .map { (it.kenri_list?.isNotEmpty() ?: false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
}
