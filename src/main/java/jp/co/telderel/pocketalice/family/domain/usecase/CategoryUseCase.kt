/*
 * Declares a use case that takes a new-product store model and delivers a Bitmap through a
 * SingleObserver.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap

import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel

interface CategoryUseCase {
    //新商品のダウンロード、バナーとのマージ
    fun mergeNewProductImageIfNeeded(model: StoreNewSyohinModel, subscriber: SingleObserver<Bitmap>)
}
