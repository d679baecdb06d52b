/*
 * Declares local storage and network transfer for KeImage data as RxJava types. Single yields one
 * value, Maybe allows an absent uploaded file name, and Completable signals saves, uploads and
 * deletes.
 */
package jp.co.telderel.pocketalice.family.data.ke_image

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl

interface KeImageRepository {
    fun getKeImageFromPictureId(keImageId: String): Single<KeImage>

    fun getKeImageUploadedFileNameFromPictureId(keImageId: String): Maybe<String>

    fun getKeImageForImageMergeFromPictureId(keImageId: String): Single<ImageMergeUseCaseImpl.KeImageForImageMerge>

    fun save(keImage: KeImage): Completable

    fun upload(keImage: KeImage): Completable

    fun download(fileName: String): Single<ByteArray>

    fun downloadForFromCart(fileName: String): Single<ByteArray>

    fun downloadForAddOrder(url: String): Single<ByteArray>

    fun deleteAll(): Completable

    fun deleteById(id: String): Completable

    /**
     * The implementation emits the response status code as text rather than the file contents.
     */
    fun headKeImage(fileName: String): Single<String>
}
