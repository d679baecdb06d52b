/*
 * Declares a use case that saves a chosen photo's codes, page, image identifiers and optional
 * TrimmedModel to a cart model.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.observers.DisposableCompletableObserver

import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel

interface RegisterCartModelUseCase {

    /**
     * Completion or failure is reported through the given DisposableCompletableObserver.
     */
    fun saveSelectedPhotoToRegisterCartModel(
        cdSyohin: Int,
        cdSize: Int?,
        noPage: Int,
        cdKoma: Int,
        cdPtn: Int?,
        imageInfoId: String,
        imageInfoTypeId: Int,
        trimmedModel: TrimmedModel?,
        subscriber: DisposableCompletableObserver
    )
}
