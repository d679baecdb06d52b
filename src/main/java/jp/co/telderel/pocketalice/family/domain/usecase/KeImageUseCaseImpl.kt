/*
 * Domain-level access to plan images, where most calls forward straight to KeImageRepository.
 * Upload reads a path prefix from system data and the token from the in-memory cache, names the
 * image from that token, then maps the repository's Completable to a success result, or to a
 * failure result on HTTP 400. Size checks load three numeric thresholds from system data and pass
 * them to KeImage.isAvailable. Downloads wrap the raw bytes in a JpegImage.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.io.IOException
import jp.co.telderel.pocketalice.family.common.image.JpegImage
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import retrofit2.HttpException

/**
 * 計画画像
 *
 */
class KeImageUseCaseImpl(
        private val systemDataUseCase: SystemDataUseCase,
        private val keImageRepository: KeImageRepository,
        private val appMemoryCachedRepository: AppMemoryCachedRepository
) : KeImageUseCase {

    /**
     * 注文画像Idから、本番計画画像用のEntityを取得するメソッド
     *
     * @param keImageId 計画画像のID
     * @return 計画画像EntityのSingleObservable
     */
    override fun getKeImageFormPictureId(keImageId: String): Single<KeImage> {
        return keImageRepository.getKeImageFromPictureId(keImageId)
    }

    /**
     * 注文画像ID から プレビュー作成用 計画画像EntityのSingleObservable
     *
     * @param keImageId KEイメージテーブルに登録されているbyteArrayのID値
     * @return 結果は、 byteArrayと、pictureIdのPairを持つEntityがreturn
     */
    override fun getKeImageForImageMergeFromPictureId(keImageId: String): Single<ImageMergeUseCaseImpl.KeImageForImageMerge> {
        return keImageRepository.getKeImageForImageMergeFromPictureId(keImageId)
    }

    /**
     * 計画画像をDBに登録するメソッド
     *
     * @param keImage 計画画像のEntityを渡す
     * @return 登録処理のCompletable
     */
    override fun saveKeImage(keImage: KeImage): Completable {
        return keImageRepository.save(keImage)
    }

    /**
     * 計画画像のアップロード上限サイズ、容量の判定
     *
     * @param imageInfo 判定する計画画像
     */
    override fun isAvailableKeImage(imageInfo: KeImage): Single<KeImage.Companion.AvailableResult> {
        // Nothing is checked until all three thresholds arrive; if any lookup fails, the Single
        // fails and isAvailable is never called.
        return fetchKeImageThresholdCheckParameters()
                .map { params ->
                    imageInfo.isAvailable(params)
                }
    }

    /**
     * 画像アップロードメソッド
     *
     * @param keImage アップロードする計画画像
     */
    override fun uploadImage(keImage: KeImage): Single<KeImage.UploadResult> {
        // The prefix lookup runs first, so the token check and the upload only start after it
        // succeeds.
        return systemDataUseCase.searchSystemData(SystemDataParams.ORDER_IMAGE_FILE_PATH_PREFIX)
                .map { it.result }
                .flatMap { pathPrefix ->
                    val token = appMemoryCachedRepository.token ?: throw TokenNotFoundException()
                    // Must run before the upload and before mapToUploadSuccess, because both use
                    // the file name this call gives keImage. A null token throws
                    // TokenNotFoundException inside flatMap, which RxJava delivers as onError.
                    keImage.generateFileName(token)
                    // onErrorResumeNext wraps only the upload, so failures of the prefix lookup or
                    // the token check never reach mapToUploadFailure.
                    keImageRepository.upload(keImage)
                            .toSingle { mapToUploadSuccess(pathPrefix, keImage) }
                            .onErrorResumeNext { mapToUploadFailure(it) }
                }
    }

    private fun mapToUploadSuccess(pathPrefix: String, keImage: KeImage): KeImage.UploadResult {
        // Joins prefix and name with no separator: prefix "img/" and name "a.jpg" give
        // "img/a.jpg", so any slash must already be in the prefix.
        return KeImage.UploadSuccess(keImage.id, "$pathPrefix${keImage.uploadFileName}")
    }


    /**
     * 画像アップロード失敗時の、処理内容
     */
    @Throws(IOException::class)
    private fun mapToUploadFailure(it: Throwable): Single<out KeImage.UploadResult> = when (it) {
        is HttpException -> {
            // A missing response gives a null code, which falls to the else branch and re-emits
            // the original error.
            when (it.response()?.code()) {
                400 -> {
                    // Reading the error body can throw IOException, as declared above. A 400 with
                    // a body becomes a successful Single carrying UploadFailure, so callers get it
                    // as a result rather than as an error; a 400 with no body becomes an
                    // IllegalStateException error.
                    val errorMessage = it.response()?.errorBody()?.string()
                    when (errorMessage) {
                        null -> Single.error(IllegalStateException("upload/camelaのエラーメッセージの取得に失敗しました"))
                        else -> Single.just(KeImage.UploadFailure(errorMessage))
                    }
                }
                else -> Single.error(it)
            }
        }
        else -> Single.error(it)
    }

    /**
     * 計画画像をダウンロードする処理
     *
     * @param fileName ファイル名
     * @return KeImage
     */
    override fun downloadKeImage(fileName: String): Single<KeImage> {
        // The requested file name is kept on the resulting KeImage.
        return keImageRepository
                .download(fileName)
                .map { KeImage.fromDownload(JpegImage(it), fileName) }
    }

    /**
     * DBに登録してある、すべての計画画像情報を削除する
     */
    override fun deleteAllKeImage(): Completable {
        return keImageRepository.deleteAll()
    }

    /**
     *  DBに登録している計画画像を1枚削除する
     *
     *  @param id 計画画像のid
     **/
    override fun deleteKeImage(id: String): Completable {
        return keImageRepository.deleteById(id)
    }

    /**
     * アップロード済みの計画画像が存在するかを判定するメソッド
     * @param fileName 確認するファイル名
     * @return 存在すればTrue, しなければFalseを返す
     */
    override fun existsUploadedKeImage(fileName: String): Single<Boolean> {
        // Only the exact string "200" counts as present; any other value from the HEAD lookup maps
        // to false.
        return keImageRepository
                .headKeImage(fileName)
                .map { it == "200" }
    }

    /**
     * pictureIdから、計画画像のfileNameを取得する
     *
     * @param keImageId 計画画像のpicture_id
     * @return fileName計画画像のfileName
     */
    override fun getKeImageUploadedFileNameFromPictureId(keImageId: String): Maybe<String> {
        return keImageRepository.getKeImageUploadedFileNameFromPictureId(keImageId)
    }

    /**
     * カートから計画画像をダウンロードするメソッド
     *
     * @param cdFile ダウンロードしたい画像のイメージコード
     * @return ダウンロード結果のJpegFileのEntity
     */
    override fun downloadKeImageForFromCart(cdFile: String): Single<KeImage> {
        // Names the result from cdFile plus a fixed suffix, so "123" becomes "123_hogehoge.jpg".
        return keImageRepository
                .downloadForFromCart(cdFile)
                .map { KeImage.fromDownload(JpegImage(it), "${cdFile}_hogehoge.jpg") }
    }

    /**
     * システムデータから計画画像の判定用パラメータを取得する
     *
     * @return 最大バイトサイズ、最小幅、最小高さを持つ ThresholdCheckParameter を返す
     */
    private fun fetchKeImageThresholdCheckParameters(): Single<KeImage.Companion.ThresholdCheckParameter> {
        // The three lookups are zipped and combined only when all of them succeed. A value that
        // toInt cannot parse throws NumberFormatException and fails the whole Single. Function3
        // receives the values in the listed order: max byte size, min width, min height.
        return Single.zip(
                systemDataUseCase.searchSystemData(SystemDataParams.KE_IMAGE_MAX_BYTE_SIZE).map { it.result.toInt() },
                systemDataUseCase.searchSystemData(SystemDataParams.KE_IMAGE_MIN_WIDTH).map { it.result.toInt() },
                systemDataUseCase.searchSystemData(SystemDataParams.KE_IMAGE_MIN_HEIGHT).map { it.result.toInt() },
                Function3 { maxByteSize, minWidth, minHeight ->
                    KeImage.Companion.ThresholdCheckParameter(maxByteSize, minWidth, minHeight)
                })
    }
}
