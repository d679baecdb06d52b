package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.domain.model.SmileModel
import jp.co.telderel.pocketalice.family.domain.model.privilege.FirstTimeMemberShipPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.KbUseNyukaiTokuten
import jp.co.telderel.pocketalice.family.domain.model.privilege.PhotoDownloadPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeCollection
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

    override fun getSmileExchangeState(): Single<SmileModel.ExchangeState> {
        // Emits only after both the point balance and the exchange point setting arrive. An error
        // from either fails the whole result.
        return Single.zip(
            smilePointUseCase.fetchSmilePoint(),
            systemDataUseCase.searchSystemData(
                SystemDataParams.PHOTO_DOWNLOAD_SMILE_EXCHANGE_POINT
            )
        ) { smilePoint: SmilePoint, smileExchangePoint: SystemDataModel ->

            // 特典は空のコレクションと未所持の入会特典で構築する
            val privilege = PhotoDownloadPrivilege(
                PrivilegeCollection(listOf()),
                FirstTimeMemberShipPrivilege(KbUseNyukaiTokuten.Unowned)
            )

            // The privilege is always the fixed empty one built above, whatever the point balance.
            // The exchange cost comes from the system setting's result.
            SmileModel.ExchangeState(
                privilege,
                smilePoint,
                smileExchangePoint.result.toInt()
            )
        }
    }
}
