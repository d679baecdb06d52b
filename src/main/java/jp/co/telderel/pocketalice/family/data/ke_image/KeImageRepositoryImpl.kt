/*
 * Implements KeImageRepository over a local Realm store and two HTTP clients. The reads and save
 * go through RealmSingleObservable or RealmCompletableObservable on the io scheduler, while the
 * two deletes set no scheduler. save writes each image twice, as a full record and as a resized
 * record, and deleteAll clears both tables. Upload and the three downloads run on a new thread and
 * deliver on the Android main thread. Reads match on the "id" field, so an image must be saved
 * before it can be fetched or merged.
 */
package jp.co.telderel.pocketalice.family.data.ke_image

import android.app.Application
import android.util.Log

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.client.KeImageClient
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.mapper.ke_image.KeImageMapper
import jp.co.telderel.pocketalice.family.data.realm.RealmCompletableObservable
import jp.co.telderel.pocketalice.family.data.realm.RealmSingleObservable
import jp.co.telderel.pocketalice.family.data.realm.entity.KeImageInfoForRealm
import jp.co.telderel.pocketalice.family.data.realm.entity.ResizedKeImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl

import okhttp3.MediaType
import okhttp3.RequestBody

class KeImageRepositoryImpl(
        val application: Application,
        val pocketAliceClient: PocketAliceClient,
        val keImageClient: KeImageClient) : KeImageRepository {
    override fun getKeImageFromPictureId(keImageId: String): Single<KeImage> {
        return RealmSingleObservable
                .create { realm ->
                    realm.where(KeImageInfoForRealm::class.java).equalTo("id",
                            keImageId).findFirst()
                }
                .subscribeOn(Schedulers.io())
                .map { KeImageMapper.convertTo(it, {
                    // This lambda handed to the mapper reruns the same query for rawByteArray and
                    // blocks with blockingGet on whatever thread the mapper invokes it.
                    RealmSingleObservable
                            .create { realm ->
                                realm.where(KeImageInfoForRealm::class.java).equalTo("id",
                                        keImageId).findFirst()
                            }
                            .subscribeOn(Schedulers.io())
                            .map { it.rawByteArray }
                            .blockingGet()
                }) }
    }

    /**
     * A missing record is replaced by an empty KeImageInfoForRealm, so an unknown id is treated
     * like any record: the result completes empty whenever uploadedFileName is null.
     */
    override fun getKeImageUploadedFileNameFromPictureId(keImageId: String): Maybe<String> {
        return RealmSingleObservable
                .create { realm ->
                    realm.where(KeImageInfoForRealm::class.java).equalTo("id",
                            keImageId).findFirst() ?: KeImageInfoForRealm()
                }
                .subscribeOn(Schedulers.io())
                .flatMapMaybe {
                    it.uploadedFileName?.let {
                        Maybe.just(it) } ?: Maybe.empty()
                }
    }

    /**
     * Reads the resized copy written by save, not the full record, and converts it for image
     * merging.
     */
    override fun getKeImageForImageMergeFromPictureId(keImageId: String): Single<ImageMergeUseCaseImpl.KeImageForImageMerge> {
        return RealmSingleObservable
                .create { realm ->
                    realm.where(ResizedKeImageInfoForRealm::class.java).equalTo("id",
                            keImageId).findFirst()
                }
                .subscribeOn(Schedulers.io())
                .map {  KeImageMapper.convertToKeImageForImageMerge(it) }
    }

    /**
     * Builds the full record and the resized record from the same KeImage and copies both inside
     * one create block, so each table gets its own row for the image.
     */
    override fun save(keImage: KeImage): Completable {
        return RealmCompletableObservable
                .create { realm ->
                    val realmObj = KeImageMapper.convertTo(keImage)
                    val resizedRealmObj = KeImageMapper.convertToResizedKeImage(keImage)

                    realm.copyToRealm(realmObj)
                    realm.copyToRealm(resizedRealmObj)
                }
                .subscribeOn(Schedulers.io())
    }

    override fun upload(keImage: KeImage): Completable {
        Log.d(this::class.simpleName, keImage.fileName)

        val map = HashMap<String, RequestBody>().apply {
            val file = keImage.keImage.rawData

            // The key closes the quote after upload_img and adds a filename attribute. A header
            // built as name="<key>" therefore reads name="upload_img"; filename="a.jpg" for an
            // uploadFileName of a.jpg, with the raw image bytes as the body.
            put("upload_img\"; filename=\"${keImage.uploadFileName}",
                    RequestBody.create(MediaType.parse("multipart/form-data"), file))
        }

        // The upload is subscribed on a fresh thread, and its completion is observed on the main
        // thread.
        return pocketAliceClient.uploadCamera(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches from Urls.getTempUrl, the same URL that headKeImage checks. map follows observeOn,
     * so bytes() reads the body on the main thread.
     */
    override fun download(fileName: String): Single<ByteArray> {
        val url = Urls.getTempUrl(fileName)
        return keImageClient.getDownloadHareImage(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.bytes() }
    }

    /**
     * This follows the same path as download, but the URL comes from Urls.getTrimingUrl.
     */
    override fun downloadForFromCart(fileName: String): Single<ByteArray> {
        return keImageClient.getDownloadHareImage(Urls.getTrimingUrl(fileName))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.bytes() }
    }

    /**
     * Takes a complete URL rather than a file name and passes it through unchanged.
     */
    override fun downloadForAddOrder(url: String): Single<ByteArray> {
        return keImageClient.getDownloadHareImage(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.bytes() }
    }

    /**
     * Clears both tables that save writes. Unlike save, no subscribeOn is applied here.
     */
    override fun deleteAll(): Completable {
        return RealmCompletableObservable
                .create { realm ->
                    realm.delete(KeImageInfoForRealm::class.java)
                    realm.delete(ResizedKeImageInfoForRealm::class.java)
                }
    }

    /**
     * Removes only the matching full record and leaves ResizedKeImageInfoForRealm untouched; an id
     * with no match deletes nothing because of the safe call.
     */
    override fun deleteById(id: String): Completable {
        return RealmCompletableObservable
                .create { realm ->
                    realm.where(KeImageInfoForRealm::class.java).equalTo("id", id)
                            .findFirst()?.deleteFromRealm()
                }
    }

    /**
     * Checks the temp URL through headKeImage and emits the status code as a string, so a code of
     * 200 becomes "200". No schedulers are applied.
     */
    override fun headKeImage(fileName: String): Single<String> {
        return pocketAliceClient
                .headKeImage(Urls.getTempUrl(fileName))
                .map { it.code().toString() }
    }
}
