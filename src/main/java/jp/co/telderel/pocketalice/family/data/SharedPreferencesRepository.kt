package jp.co.telderel.pocketalice.family.data

import java.text.ParseException
import java.util.Date
import jp.co.telderel.pocketalice.family.domain.model.invitation.LastNotificationCheckTime

interface SharedPreferencesRepository {

    var lastLoginTime: String?

    fun setTrueIntoFirstStartupIsOver()
    /**
     * The interface has no way to set this back to false once it is set.
     */
    val firstStartupIsOver: Boolean

    /**
     * This is a non-null Long, so an implementation must return a value even when nothing is
     * stored.
     */
    var cdKaiIn: Long

    var knToken: String?

    var firstName: String?

    var lastName: String?

    var tel1: String?

    var tel2: String?

    var tel3: String?

    var agreementFlag: Boolean

    var invitationCd: String?

    var invitationStatus: Int?

    var trimmingAlertDisplayFlag: Boolean

    var lastCheckApprovalTime: LastNotificationCheckTime?

    var lastCheckRejectionTime: LastNotificationCheckTime?

    var lastCheckStopSharingTime: LastNotificationCheckTime?

    var hareImageCountByTakeCount: Int?

    var previewHareImageCount: Int?

    var previewHareImageCountByCdKokyaku: Map<String, Int?>?

    var favoriteTempSaveIndex: Int

    /**
     * This holds one string, while the inviter variant below holds a set of strings.
     */
    var lastHareDownloadTime: String?

    var lastHareDownloadTimeInviter: Set<String>?

    val isOriginalLetterChecked: Boolean

    val isNotShowNengaAlertChecked: Boolean

    val isNotShowAcceptChangeDialog: Boolean

    val isNotShowAlertChangePatternRemoveImage: Boolean

    val newTempSaveDBId: Int

    var lastTempSaveId: Int //the Id of the database that you recently touched

    val dbTempSaveValueVersion: Int

    fun setUUID(uuid: String)

    fun removeHareImageCountByTakeCount()

    fun removePreviewHareImageCount()

    fun removePreviewHareImageCountByCdKokyaku()

    val savedUUID: String?

    val stateShowDialogFavoriteItem: Boolean

    /**
     * Only this getter declares ParseException; lastAnnounceGetDate declares none.
     */
    @get:Throws(ParseException::class)
    var lastBonusGetDate: Date?

    var lastAnnounceGetDate: Date?

    val noticeModalLastDisplayedDate: Date?

    fun setNoticeModalLastDisplayedDate()

    /**
     * Pairs with clearOriginalLetter, which removes the saved choice instead of storing false.
     */
    fun saveOriginalLetter(checked: Boolean)

    fun clearOriginalLetter()

    fun removeLastLoginTime()

    fun clearNotShowNengaAlert()

    fun saveShowAcceptChangeDialog(isShow: Boolean)

    fun removeNotShowAcceptChangeDialog()

    fun saveNotShowAlertChangePatternRemoveImage()

    fun removeNotShowAlertChangePatternRemoveImage()

    /**
     * Pairs with clearNotShowNengaAlert, which removes the saved choice entirely.
     */
    fun saveNotShowNengaAlert(checked: Boolean)

    fun saveStateShowDialogFavoriteItem(isShow: Boolean)

    fun removeLastHareDownloadTime()

    fun removeLastHareDownloadTimeInviter()

    fun removeLastAnnounceGetDate()

    fun removeLastBonusGetDate()

    fun removeLastCheckRejectionTime()

    fun removeLastCheckApprovalTime()

    fun removeLastCheckStopSharingTime()

    fun removeSavedInvitationLoginParams()

    fun resetStateShowDialogFavoriteItem()

    fun saveDbTempSaveValueVersion(valueVersion: Int)
}
