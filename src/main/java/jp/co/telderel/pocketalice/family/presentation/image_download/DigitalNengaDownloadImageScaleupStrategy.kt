/*
 * Scales a value by multiplying it by the inherited scale factor.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download

import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl

class DigitalNengaDownloadImageScaleupStrategy: ImageMergeUseCaseImpl.ImageScaleupStrategy() {
    override fun scaleup(x: Float): Float = x * scale
}
