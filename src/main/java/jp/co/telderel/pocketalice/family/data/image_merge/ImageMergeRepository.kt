/*
 * Declares the loading of one bundled image as a Single that emits the bitmap or fails.
 */
package jp.co.telderel.pocketalice.family.data.image_merge

import android.graphics.Bitmap
import io.reactivex.Single

interface ImageMergeRepository {
    /**
     * Reads the cover design (cd_hyoshi_file) bundled in the assets at the given "/assets/..."
     * path.
     */
    fun fetchCdHyoshiFile(path: String): Single<Bitmap>
}
