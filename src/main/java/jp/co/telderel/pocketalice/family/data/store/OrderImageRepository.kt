/*
 * Defines the page-image storage contract as Rx streams: save one merged page, clear all pages,
 * and read back all pages, one page by number, or only those with hare info.
 */
package jp.co.telderel.pocketalice.family.data.store

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException

import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge

interface OrderImageRepository {
    @Throws(IOException::class)
    fun saveOrderImage(pageForImageMerge: PageForImageMerge): Completable
    fun clearOrderImages(): Completable
    fun fetchAllOrderImage(): Observable<OrderImage>
    /**
     * Looks up a single stored image by its page number.
     */
    fun fetchOrderImage(noPage: Int): Single<OrderImage>
    fun fetchOrderImageWithHareInfo(): Single<List<OrderImage>>
}
