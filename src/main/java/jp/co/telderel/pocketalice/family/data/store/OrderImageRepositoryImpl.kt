/*
 * Stores merged order-page images in Realm and reads them back as OrderImage objects, with each
 * query and write done on the io scheduler. Saving encodes the page's bitmap as PNG, then Base64
 * text, and records flags about its koma and photo cut patterns alongside it. Reading reverses
 * this: the Base64 text is decoded back into a Bitmap for each row. The fetch methods differ only
 * in which rows they select and how they emit them: a stream of items, one item, or a list sorted
 * by page.
 */
package jp.co.telderel.pocketalice.family.data.store

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.IOException

import jp.co.telderel.pocketalice.family.data.realm.RealmCompletableObservable
import jp.co.telderel.pocketalice.family.data.realm.RealmSingleObservable
import jp.co.telderel.pocketalice.family.data.realm.entity.OrderImageForRealm
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge

class OrderImageRepositoryImpl(private val application: Application) : OrderImageRepository {

    @Throws(IOException::class)
    override fun saveOrderImage(pageForImageMerge: PageForImageMerge): Completable {

        // A missing or unparsable page number falls back to 0, e.g. "3" gives 3 but "x" gives 0.
        val noPage = pageForImageMerge.page?.no_page?.toIntOrNull() ?: 0
        val isOpenDesign = pageForImageMerge.isOpenDesign
        // A missing page or koma list counts as having koma (true).
        val existsKoma = pageForImageMerge.page?.koma?.isNotEmpty() ?: true
        // This is true unless some pattern has an empty koma list, so an empty or missing pattern
        // list also gives true.
        val existsKomaOfPhotoCutPattern = pageForImageMerge.page?.ptn?.all { it.koma.isNotEmpty() } ?: true
        // The bitmap is encoded, and recycled, right here when save is called, not when the
        // Completable is subscribed.
        val base64Encoded64Image = pageForImageMerge.mergedImage?.let(::convertFromBitmap) ?: ""
        // An empty key keeps this page out of fetchOrderImageWithHareInfo, which only selects
        // non-empty keys.
        val hareInfo = pageForImageMerge.photoKomaPair.firstOrNull()?.first?.imageInfo?.id ?: ""

        val orderImageForRealm = OrderImageForRealm(
            noPage = noPage,
            isOpenDesign = isOpenDesign,
            existsKoma = existsKoma,
            existsKomaOfPtn = existsKomaOfPhotoCutPattern,
            image = base64Encoded64Image,
            hareInfoKey = hareInfo
        )

        return RealmCompletableObservable.create {
            it.copyToRealm(orderImageForRealm)
        }.subscribeOn(Schedulers.io())
    }

    override fun clearOrderImages(): Completable {

        return RealmCompletableObservable.create {
            // Deletes every stored page image in one write.
            it.where(OrderImageForRealm::class.java).findAll().deleteAllFromRealm()
        }.subscribeOn(Schedulers.io())
    }

    override fun fetchAllOrderImage(): Observable<OrderImage> {

        return RealmSingleObservable.create {
            // Rows come back in Realm's query order with no sorting, unlike
            // fetchOrderImageWithHareInfo.
            it.where(OrderImageForRealm::class.java).findAll().toList()
        }.subscribeOn(Schedulers.io())
                .flatMapObservable {
                    // Each row is decoded into a bitmap as it is emitted, and the `!!` throws if a
                    // row has a null image.
                    return@flatMapObservable Observable.create<OrderImage> { emitter ->
                        it.forEach {
                            emitter.onNext(OrderImage(
                                noPage = it.noPage,
                                image = convertToBitmap(it.image!!),
                                existsKoma = it.existsKoma,
                                existsKomaOfPtn = it.existsKomaOfPtn,
                                isOpenDesign = it.isOpenDesign,
                                hareInfo = it.hareInfoKey ?: ""
                            ))
                        }
                        // If there are no rows, the stream completes without emitting anything.
                        emitter.onComplete()
                    }
                }
    }

    override fun fetchOrderImage(noPage: Int): Single<OrderImage> {
        return RealmSingleObservable.create {
            // If several rows share this page number, only the first match is used.
            it.where(OrderImageForRealm::class.java)
                .equalTo(OrderImageForRealm::noPage.name, noPage)
                .findFirst()
        }.subscribeOn(Schedulers.io())
                .map {
                    OrderImage(
                        noPage = it.noPage,
                        image = convertToBitmap(it.image!!),
                        existsKoma = it.existsKoma,
                        existsKomaOfPtn = it.existsKomaOfPtn,
                        isOpenDesign = it.isOpenDesign,
                        hareInfo = it.hareInfoKey ?: ""
                    )
                }
    }

    override fun fetchOrderImageWithHareInfo(): Single<List<OrderImage>> {
        return RealmSingleObservable.create {
            it.where(OrderImageForRealm::class.java)
                .isNotEmpty(OrderImageForRealm::hareInfoKey.name)
                .findAll().toList()
        }.subscribeOn(Schedulers.io())
                .map {
                    val tmp = mutableListOf<OrderImage>()
                    it.forEach {
                        tmp.add(OrderImage(
                            noPage = it.noPage,
                            image = convertToBitmap(it.image!!),
                            existsKoma = it.existsKoma,
                            existsKomaOfPtn = it.existsKomaOfPtn,
                            isOpenDesign = it.isOpenDesign,
                            hareInfo = it.hareInfoKey ?: ""
                        ))
                    }
                    // The result is sorted by page number in ascending order, e.g. pages 3, 1, 2
                    // come back as 1, 2, 3.
                    tmp.sortedBy { it.noPage }
                }
    }

    fun convertToBitmap(encodedImage: String): Bitmap {
        // Uses the same DEFAULT Base64 flags that convertFromBitmap uses when encoding.
        val buff = Base64.decode(encodedImage, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(buff, 0, buff.size)
    }

    @Throws(IOException::class)
    fun convertFromBitmap(rawData: Bitmap): String {
        val os = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        rawData.compress(Bitmap.CompressFormat.PNG, 100, os)
        os.flush()
        val result = os.toByteArray()
        os.close()
        // The caller's bitmap is recycled here and must not be drawn or used afterwards.
        rawData.recycle()

        return Base64.encodeToString(result, Base64.DEFAULT)
    }
}
