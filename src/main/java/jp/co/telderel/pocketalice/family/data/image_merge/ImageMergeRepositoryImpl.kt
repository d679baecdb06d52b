/*
 * Reads the image through getBitmapFromAsset inside a Single scheduled on io, so decoding never
 * blocks the subscriber's thread.
 */
package jp.co.telderel.pocketalice.family.data.image_merge

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.getBitmapFromAsset

class ImageMergeRepositoryImpl @Inject constructor(
        private val application: Application
) : ImageMergeRepository {

    override fun fetchCdHyoshiFile(path: String): Single<Bitmap> {
        // A Single cannot emit null, so a missing or undecodable file becomes a
        // FileNotFoundException carrying the path.
        return Single.fromCallable { getBitmapFromAsset(application, path) ?: throw FileNotFoundException(path) }
                .subscribeOn(Schedulers.io())
    }
}
