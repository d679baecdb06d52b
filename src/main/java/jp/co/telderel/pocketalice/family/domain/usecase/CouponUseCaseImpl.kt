/*
 * Coordinates coupon work across the coupon repository, the in-memory cache and the store use
 * case. openCoupon opens each used friend coupon and reports the IDs. fetchCouponNumForUpdate
 * stores the count of available coupons in the cache. getNengaCouponList turns store-only nenga
 * coupons into domain coupons priced through item detail lookups. The token is read from the cache
 * before any request, and a missing token throws at once.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable
import io.reactivex.SingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.coupon.CouponRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.coupon.CdCouponType
import jp.co.telderel.pocketalice.family.domain.model.coupon.KbRiyo
import jp.co.telderel.pocketalice.family.domain.model.store.Coupon

class CouponUseCaseImpl @Inject constructor(
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val couponRepository: CouponRepository,
    private val storeUseCase: StoreUseCase
) : CouponUseCase {
    /**
     * フレンドに使用されたクーポンを取得して開封し、そのIDのリストを流す。
     * 該当するクーポンがない場合は値を流さずに完了する。
     */
    override fun openCoupon(subscriber: MaybeObserver<List<String>>) {

        // 使用済みフレンドクーポンのIDを取得（返却用）
        couponRepository
            .getUsedFriendCoupon()
            .map { it.map { coupon -> coupon.cd_coupon } }
            .flatMapMaybe { couponIdList ->
                Completable
                    .merge(
                        // 各クーポンを開封
                        couponIdList.map { couponId -> couponRepository.open(couponId) }
                    )
                    .toSingle { couponIdList } // 返却用
                    .flatMapMaybe {
                        // Reached only after every merged open completes, so one failed open
                        // errors the whole chain and no IDs are emitted. Merging an empty list
                        // completes at once, and this branch then completes without a value.
                        Maybe.create<List<String>> { mayBe ->
                            if (couponIdList.isEmpty()) {
                                mayBe.onComplete()
                            } else {
                                mayBe.onSuccess(couponIdList)
                            }
                        }
                    }
            }
            .subscribe(subscriber)
    }

    override fun fetchCouponNumForUpdate() {

        // Throws IllegalStateException here, while getNengaCouponList throws
        // TokenNotFoundException.
        val token = appMemoryCachedRepository.getToken() ?: error("トークンが存在しない状態で実行されようとしました")

        // Subscribed with no observer, so the cached count is the only result.
        couponRepository
            .getCouponList(token)
            .map { couponListResult ->

                val couponList = couponListResult.coupon_list ?: emptyList()

                // 利用可能なクーポンの数
                val count = couponList.count { it.conditions?.kb_riyo == KbRiyo.AVAILABLE.value }

                // Counts coupons whose kb_riyo equals AVAILABLE; coupons with null conditions are
                // not counted. Two available coupons and one without conditions store 2, and a
                // null coupon_list stores 0.
                appMemoryCachedRepository.saveCouponCount(count)
            }
            .subscribe()
    }

    override fun saveCouponCode(couponCode: String) {
        appMemoryCachedRepository.saveCoupon(Coupon(couponCode))
    }

    override fun getNengaCouponList(subscriber: SingleObserver<List<jp.co.telderel.pocketalice.family.domain.model.coupon.Coupon>>) {
        val token = appMemoryCachedRepository.getToken() ?: throw TokenNotFoundException()

        couponRepository
            .getCouponList(token)
            .map {
                // A coupon with null conditions is dropped before kb_riyo is read.
                it.coupon_list?.filter { coupon ->
                    coupon.cd_coupon_type == CdCouponType.NENGA_DISCOUNT.rawValue
                            && coupon.conditions != null
                            && coupon.conditions.kb_riyo == KbRiyo.AVAILABLE_ONLY_STORE.value
                } ?: emptyList()
            }
            .flatMap {
                // One item detail lookup runs for each kept coupon. flatMapSingle can finish them
                // in any order, so the list order may differ from the filter order, and a failed
                // lookup fails the whole list. A missing present gives product code 0. Price and
                // cost come from the first syohin entry and are 0 when null or not an integer.
                Observable.fromIterable(it)
                    .flatMapSingle { coupon ->
                        storeUseCase.getItemDetail(coupon.present?.cd_syohin ?: 0).map { itemDetail ->
                            jp.co.telderel.pocketalice.family.domain.model.coupon.Coupon(
                                coupon.present?.cd_syohin ?: 0,
                                coupon.cd_coupon ?: "",
                                coupon.kj_coupon ?: "",
                                itemDetail.result?.syohin?.first()?.mn_baika_zeinuki?.toIntOrNull() ?: 0,
                                itemDetail.result?.syohin?.first()?.mn_genka?.toIntOrNull() ?: 0
                            )
                        }
                    }
                    .toList()
            }
            .subscribe(subscriber)
    }
}
