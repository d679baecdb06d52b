package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage

/**
 * Covers checking, uploading, storing, downloading and deleting KeImage data.
 */
interface KeImageUseCase {
    /**
     * Check Exist Already Uploaded Image
     * @param fileName Image File Name
     * uploaded true, not uploaded false
     */
    fun existsUploadedKeImage(fileName: String): Single<Boolean>

    /**
     * 画像が利用可能か確認します。
     * @param imageInfo 画像情報
     */
    fun isAvailableKeImage(imageInfo: KeImage): Single<KeImage.Companion.AvailableResult>

    /**
     * 画像をサーバーにアップロードする。
     * @param keImage アップロードする画像情報
     */
    fun uploadImage(keImage: KeImage): Single<KeImage.UploadResult>

    /**
     * 画像情報を保存する。
     * @param keImage 保存する画像情報
     */
    fun saveKeImage(keImage: KeImage): Completable

    /**
     * 保存されたKeImageの情報を削除する。
     */
    fun deleteAllKeImage(): Completable

    /**
     * KeImageをダウンロードする
     * @param fileName 画像ファイル名
     * @return KeImage
     */
    fun downloadKeImage(fileName: String): Single<KeImage>

    /**
     * Takes a cdFile code rather than the file name used by downloadKeImage.
     */
    fun downloadKeImageForFromCart(cdFile: String): Single<KeImage>

    /**
     * 指定されたIDのKeImageを削除します。
     * @param id KeImageのID
     */
    fun deleteKeImage(id: String): Completable

    /**
     * 画像合成用のKeImageを取得する
     * @param keImageId KeImageのID
     */
    fun getKeImageForImageMergeFromPictureId(keImageId: String): Single<ImageMergeUseCaseImpl.KeImageForImageMerge>

    /**
     * アップロードファイルネームを取得
     * @param keImageId KeImageのID
     */
    fun getKeImageUploadedFileNameFromPictureId(keImageId: String): Maybe<String>

    /**
     * 画像情報を取得。
     * @param keImageId KeImageのID
     */
    fun getKeImageFormPictureId(keImageId: String): Single<KeImage>
}
