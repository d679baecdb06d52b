/*
 * Builds the smile exchange menu state by combining the point balance, the photo-download exchange
 * point setting and the photo download privilege into one ExchangeState. Only the privilege Single
 * gets threads here: it is subscribed on a new thread and observed on the main thread. The other
 * two run on whatever schedulers their own use cases apply.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.domain.model.SmileModel
import jp.co.telderel.pocketalice.family.domain.model.privilege.PhotoDownloadPrivilege
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import javax.inject.Inject

class SmileExchangeMenuUseCaseImpl @Inject constructor(
    val smilePointUseCase: SmilePointUseCase,
    val loginUseCase: LoginUseCase,
    val privilegeUseCase: PrivilegeUseCase,
    val systemDataUseCase: SystemDataUseCase
) : SmileExchangeMenuUseCase {

    /**
     * zip calls the combining function on the thread where the last of the three sources emits.
     * When the privilege arrives last, that is the main thread.
     */
    override fun getSmileExchangeState(): Single<SmileModel.ExchangeState> {
        // Emits only after the point balance, the exchange point setting and the privileges
        // arrive. An error from any of them fails the whole result.
        return Single.zip(
            smilePointUseCase.fetchSmilePoint(),
            systemDataUseCase.searchSystemData(
                SystemDataParams.PHOTO_DOWNLOAD_SMILE_EXCHANGE_POINT
            ),
            privilegeUseCase.getPhotoDownloadPrivilege()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        ) { smilePoint: SmilePoint, smileExchangePoint: SystemDataModel, privilege: PhotoDownloadPrivilege ->

            // The exchange cost comes from the system setting's result.
            SmileModel.ExchangeState(
                privilege,
                smilePoint,
                smileExchangePoint.result.toInt()
            )
        }
    }
}
