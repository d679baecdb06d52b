/*
 * Contract for the name-printing flow: remember the selected addresses, build picture models for
 * them, fetch the generated name image, and probe its ".ok" and ".err" marker files.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel

interface NamePrintUseCase {
    fun fetchAtenaPicture(fileName: String, subscriber: SingleObserver<Bitmap>): Unit
    fun saveSelectedAddressUniqueId(selectedUniqueIdList: List<String>): Unit
    fun fetchMakeAtesakiPictureModel(
        fontString: String,
        subscriber: SingleObserver<List<MakeAtesakiPictureModel>>,
    ): Unit

    fun getInitFontSetting(): Int?

    fun headAtenaOkFile(url: String): Single<String>
    fun headAtenaErrFile(url: String): Single<String>
}
