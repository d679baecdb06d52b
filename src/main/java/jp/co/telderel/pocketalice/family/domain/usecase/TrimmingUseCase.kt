/*
 * Declares a mutable trimming alert flag and a request for one product image, selected by noPage,
 * cdKoma, an optional cdPtn and imageInfoId.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.MaybeObserver

import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingPresenter

interface TrimmingUseCase {

    var trimmingAlertDisplayFlag: Boolean

    /**
     * The result is delivered to subscriber as a TrimmingPresenter.FetchProductImageModel; cdPtn
     * may be null.
     */
    fun fetchProductImage(
        noPage: Int,
        cdKoma: Int,
        cdPtn: Int?,
        imageInfoId: String,
        hareImageDirection: ImageDirectionType,
        subscriber: MaybeObserver<TrimmingPresenter.FetchProductImageModel>
    )
}
