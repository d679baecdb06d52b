/*
 * Builds an image scale-up strategy for one page and height, delivered to a SingleObserver.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

interface StorePurchaseConfirmImagePreviewUseCase {
    fun createScaleupStrategy(noPage: Int, height: Int, subscriber: SingleObserver<ImageMergeUseCaseImpl.ImageScaleupStrategy>)
}
