/*
 * Declares the use case that produces the digital nenga image for download, taking a presenter
 * subscriber for the result and a scale-up strategy from the presentation layer.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaDownloadImageScaleupStrategy
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadPresenter

interface DigitalNengaImageDownloadUseCase {

    //ダウンロードするお年賀デジタルの画像を取得
    fun mergeOrderImageDigitalNengaDownload(
        subscriber: DigitalNengaImageDownloadPresenter.GetImageMergeForDigitalNengaImageDownloadSubscriber,
        digitalNengaDownloadImageScaleupStrategy: DigitalNengaDownloadImageScaleupStrategy
    )

}
