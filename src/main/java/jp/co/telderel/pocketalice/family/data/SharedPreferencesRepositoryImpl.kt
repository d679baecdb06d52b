/*
 * Stores the app's local settings and session values in the device's default SharedPreferences and
 * reads them back. Each setting has its own key constant and a setter, a getter and often a
 * remover; every write opens an editor and calls apply(), which updates the in-memory values at
 * once and writes to disk in the background. Strings, booleans, ints and a long are stored
 * directly. Dates are saved as text patterns through DateUtil, notification check times through
 * their toString form, and a per-customer count map as a set of "key:value" strings. Getters give
 * a fixed default when a key is absent, and some types turn that absence into a value such as the
 * current time.
 */
package jp.co.telderel.pocketalice.family.data

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.text.ParseException
import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.hare_image.LastHareDownloadTime
import jp.co.telderel.pocketalice.family.domain.model.invitation.LastNotificationCheckTime

/**
 * Preference key names. Renaming any of these strings orphans the values already saved under the
 * old name, because nothing here migrates them.
 */
private const val KEY_SAVED_INVITATION_CD = "SAVED_INVITATION_CD"
private const val KEY_SAVED_FIRST_NAME = "SAVED_FIRST_NAME"
private const val KEY_SAVED_LAST_NAME = "SAVED_LAST_NAME"
private const val KEY_SAVED_TEL_1 = "SAVED_TEL1"
private const val KEY_SAVED_TEL_2 = "SAVED_TEL2"
private const val KEY_SAVED_TEL_3 = "SAVED_TEL3"
private const val KEY_SAVED_AGREEMENT_FLAG = "SAVED_AGREEMENT_FLAG"
private const val KEY_SAVED_STATUS = "SAVED_STATUS"
private const val KEY_SAVED_UUID = "SAVED_UUID"
private const val KEY_LAST_CHECK_APPROVAL_TIME = "LAST_CHECK_APPROVAL_TIME"
private const val KEY_LAST_CHECK_REJECTION_TIME = "LAST_CHECK_REJECTION_TIME"
private const val KEY_LAST_CHECK_STOP_SHARING_TIME = "LAST_CHECK_STOP_SHARING_TIME"
private const val KEY_LAST_HARE_DOWNLOAD_TIME = "lastHareDownloadTime"
private const val KEY_LAST_HARE_DOWNLOAD_TIME_INVITER = "lastHareDownloadTimeInviter"
private const val KEY_LAST_LOGIN_TIME = "lastLoginTime"
private const val KEY_PREVIEW_HARE_IMAGE_COUNT = "PREVIEW_HARE_IMAGE_COUNT"
private const val KEY_LAST_BONUS_GET_DATE = "LAST_BONUS_GET_DATE"
private const val KEY_PREVIEW_HARE_IMAGE_COUNT_BY_CDKOKYAKU = "PREVIEW_HARE_IMAGE_COUNT_BY_CDKOKYAKU"
private const val KEY_FIRST_STARTUP_IS_OVER = " START_UP_IS_OVER"
private const val KEY_LAST_ANNOUNCE_GET_DATE = "LAST_ANNOUNCE_GET_DATE"
private const val KEY_LOGIN_KN_TOKEN = "LOGIN_KN_TOKEN"
private const val KEY_LOGIN_CD_KAIIN = "LOGIN_CD_KAIIN"
private const val KEY_PREV_FAVORITE_TEMP_SAVE_ID = "PREV_FAVORITE_TEMP_SAVE_INDEX"
private const val KEY_STATE_SHOW_DIALOG_FAVORITE = "KEY_STATE_SHOW_DIALOG_FAVORITE"
private const val KEY_SAVE_NENGA_ORIGINAL_LETTER = "KEY_SAVE_NENGA_ORIGINAL_LETTER_1"

private const val NOT_SHOW_NENGA_ALERT_WEIRD = "NOT_SHOW_NENGA_ALERT_2024"

private const val KEY_TRIMMING_ALERT_DISPLAY_FLAG = "TRIMMING_ALERT_DISPLAY_FLAG"
private const val KEY_NOTICE_MODAL_LAST_DISPLAYED_DATE = "NOTICE_MODAL_LAST_DISPLAYED_DATE"

private const val KEY_HARE_IMAGE_COUNT_BY_TAKE_COUNT = "HARE_IMAGE_COUNT_BY_TAKE_COUNT"

private const val KEY_DB_TEMP_SAVE_VALUE_VERSION = "KEY_DB_TEMP_SAVE_VALUE_VERSION"

private const val KEY_TEMP_SAVE_DB_LAST_ID = "KEY_TEMP_SAVE_DB_LAST_ID"

private const val KEY_SHOW_ACCEPT_CHANGE_PRODUCT_PATTERN_DIALOG =
    "KEY_SHOW_ACCEPT_CHANGE_PRODUCT_PATTERN_DIALOG"

private const val KEY_SHOW_CHANGE_PATTERN_REMOVE_IMAGE = "KEY_SHOW_CHANGE_PATTERN_REMOVE_IMAGE"

class SharedPreferencesRepositoryImpl(context: Context) :
    SharedPreferencesRepository {

    /**
     * The default preference file for the given context. Every method in this class reads and
     * writes this one file, so each key must be unique across all constants above.
     */
    private val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Goes through saveParamPref. For Android's editor, putString with null is the same as remove,
     * so passing null clears the code and the getter then returns null.
     */
    override fun setInvitationCd(code: String?) =
        saveParamPref(KEY_SAVED_INVITATION_CD, code)

    override fun getInvitationCd(): String? = prefs.getString(KEY_SAVED_INVITATION_CD, null)

    override fun setFirstName(fName: String?) =
        saveParamPref(KEY_SAVED_FIRST_NAME, fName)

    override fun getFirstName(): String? = prefs.getString(KEY_SAVED_FIRST_NAME, null)

    override fun setLastName(lName: String?) =
        saveParamPref(KEY_SAVED_LAST_NAME, lName)

    override fun getLastName(): String? = prefs.getString(KEY_SAVED_LAST_NAME, null)

    override fun setTel1(tel1: String?) =
        saveParamPref(KEY_SAVED_TEL_1, tel1)

    override fun getTel1(): String? = prefs.getString(KEY_SAVED_TEL_1, null)

    override fun setTel2(tel2: String?) =
        saveParamPref(KEY_SAVED_TEL_2, tel2)

    override fun getTel2(): String? = prefs.getString(KEY_SAVED_TEL_2, null)

    override fun setTel3(tel3: String?) =
        saveParamPref(KEY_SAVED_TEL_3, tel3)

    override fun getTel3(): String? = prefs.getString(KEY_SAVED_TEL_3, null)

    override fun setAgreementFlag(flag: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(KEY_SAVED_AGREEMENT_FLAG, flag)
        editor.apply()
    }

    override fun getAgreementFlag(): Boolean = prefs.getBoolean(KEY_SAVED_AGREEMENT_FLAG, false)

    /**
     * A null status is stored as 0. The getter also returns 0 when nothing is stored, so it never
     * yields null despite its Int? type, and "cleared" cannot be told apart from an explicit 0.
     */
    override fun setInvitationStatus(invStatus: Int?) {
        val editor = prefs.edit()
        editor.putInt(KEY_SAVED_STATUS, invStatus ?: 0)
        editor.apply()
    }

    override fun getInvitationStatus(): Int? = prefs.getInt(KEY_SAVED_STATUS, 0)

    override fun setUUID(uuid: String?) {
        val editor = prefs.edit()
        editor.putString(KEY_SAVED_UUID, uuid)
        editor.apply()
    }

    override fun getSavedUUID(): String? {
        return prefs.getString(KEY_SAVED_UUID, null)
    }

    /**
     * Clears only the invitation login inputs: the code, both names, the three phone parts and the
     * status. The UUID and the agreement flag are kept.
     */
    override fun removeSavedInvitationLoginParams() {
        val editor = prefs.edit()
        editor.remove(KEY_SAVED_INVITATION_CD)
        editor.remove(KEY_SAVED_FIRST_NAME)
        editor.remove(KEY_SAVED_LAST_NAME)
        editor.remove(KEY_SAVED_TEL_1)
        editor.remove(KEY_SAVED_TEL_2)
        editor.remove(KEY_SAVED_TEL_3)
        editor.remove(KEY_SAVED_STATUS)
        editor.apply()
    }

    /**
     * With no stored value this returns a time built from the current moment, and that fallback is
     * not saved. Two calls before any set can therefore return different times.
     */
    override fun getLastCheckApprovalTime(): LastNotificationCheckTime {
        val formatInString = prefs.getString(KEY_LAST_CHECK_APPROVAL_TIME, null)
        return if (formatInString != null) LastNotificationCheckTime.of(formatInString)
        else LastNotificationCheckTime.of(Date())
    }

    /**
     * Stores time.toString(), and the getter rebuilds it with
     * LastNotificationCheckTime.of(String), so the two formats must keep matching.
     */
    override fun setLastCheckApprovalTime(time: LastNotificationCheckTime) {
        val editor = prefs.edit()
        editor.putString(KEY_LAST_CHECK_APPROVAL_TIME, time.toString())
        editor.apply()
    }

    override fun removeLastCheckApprovalTime() {
        val editor = prefs.edit()
        editor.remove(KEY_LAST_CHECK_APPROVAL_TIME)
        editor.apply()
    }

    /**
     * Same fallback as the approval time: when the key is missing, this returns the current moment
     * and does not persist it.
     */
    override fun getLastCheckRejectionTime(): LastNotificationCheckTime {
        val formatInString = prefs.getString(KEY_LAST_CHECK_REJECTION_TIME, null)
        return if (formatInString != null) LastNotificationCheckTime.of(formatInString)
        else LastNotificationCheckTime.of(Date())
    }

    override fun setLastCheckRejectionTime(time: LastNotificationCheckTime) {
        val editor = prefs.edit()
        editor.putString(KEY_LAST_CHECK_REJECTION_TIME, time.toString())
        editor.apply()
    }

    override fun removeLastCheckRejectionTime() {
        val editor = prefs.edit()
        editor.remove(KEY_LAST_CHECK_REJECTION_TIME)
        editor.apply()
    }

    /**
     * Same fallback as the other check times: when the key is missing, this returns the current
     * moment and does not persist it.
     */
    override fun getLastCheckStopSharingTime(): LastNotificationCheckTime {
        val formatInString = prefs.getString(KEY_LAST_CHECK_STOP_SHARING_TIME, null)
        return if (formatInString != null) LastNotificationCheckTime.of(formatInString)
        else LastNotificationCheckTime.of(Date())
    }

    override fun setLastCheckStopSharingTime(time: LastNotificationCheckTime) {
        val editor = prefs.edit()
        editor.putString(KEY_LAST_CHECK_STOP_SHARING_TIME, time.toString())
        editor.apply()
    }

    override fun removeLastCheckStopSharingTime() {
        val editor = prefs.edit()
        editor.remove(KEY_LAST_CHECK_STOP_SHARING_TIME)
        editor.apply()
    }

    override fun getLastHareDownloadTime(): String? {
        return prefs.getString(KEY_LAST_HARE_DOWNLOAD_TIME, null)
    }

    override fun setLastHareDownloadTime(time: String) {
        val editor = prefs.edit()
        editor.putString(KEY_LAST_HARE_DOWNLOAD_TIME, time)
        editor.apply()
    }

    override fun removeLastHareDownloadTime() {
        val editor = prefs.edit()
        editor.remove(KEY_LAST_HARE_DOWNLOAD_TIME)
        editor.apply()
    }

    /**
     * An absent key yields an empty set. Android's docs say a set returned by getStringSet must
     * not be modified, and this one is handed on unchanged, so callers should copy it before
     * changing it.
     */
    override fun getLastHareDownloadTimeInviter(): Set<String> {
        return prefs.getStringSet(KEY_LAST_HARE_DOWNLOAD_TIME_INVITER, emptySet()) ?: emptySet()
    }

    override fun setLastHareDownloadTimeInviter(timeSet: Set<String>) {
        val editor = prefs.edit()
        editor.putStringSet(KEY_LAST_HARE_DOWNLOAD_TIME_INVITER, timeSet)
        editor.apply()
    }

    override fun removeLastHareDownloadTimeInviter() {
        val editor = prefs.edit()
        editor.remove(KEY_LAST_HARE_DOWNLOAD_TIME_INVITER)
        editor.apply()
    }

    /**
     * When the key is absent, this returns the string form of a new LastHareDownloadTime instead
     * of null. Because putString with null removes the key, setLastLoginTime(null) makes later
     * reads fall back to that default.
     */
    override fun getLastLoginTime(): String? {
        return prefs.getString(KEY_LAST_LOGIN_TIME, LastHareDownloadTime().toString())
    }

    override fun setLastLoginTime(time: String?) {
        val editor = prefs.edit()
        editor.putString(KEY_LAST_LOGIN_TIME, time)
        editor.apply()
    }

    override fun removeLastLoginTime() {
        val editor = prefs.edit()
        editor.remove(KEY_LAST_LOGIN_TIME)
        editor.apply()
    }

    /**
     * A null count is stored as 0, and an absent key also reads back as 0.
     */
    override fun setPreviewHareImageCount(count: Int?) {
        val editor = prefs.edit()
        editor.putInt(KEY_PREVIEW_HARE_IMAGE_COUNT, count ?: 0)
        editor.apply()
    }

    override fun getPreviewHareImageCount(): Int? = prefs.getInt(KEY_PREVIEW_HARE_IMAGE_COUNT, 0)

    override fun removePreviewHareImageCount() {
        val editor = prefs.edit()
        editor.remove(KEY_PREVIEW_HARE_IMAGE_COUNT)
        editor.apply()
    }

    override fun getHareImageCountByTakeCount(): Int? =
        prefs.getInt(KEY_HARE_IMAGE_COUNT_BY_TAKE_COUNT, 0)

    override fun setHareImageCountByTakeCount(count: Int?) {
        val editor = prefs.edit()
        editor.putInt(KEY_HARE_IMAGE_COUNT_BY_TAKE_COUNT, count ?: 0)
        editor.apply()
    }

    override fun removeHareImageCountByTakeCount() {
        val editor = prefs.edit()
        editor.remove(KEY_HARE_IMAGE_COUNT_BY_TAKE_COUNT)
        editor.apply()
    }

    /**
     * Saves only the calendar day in the "yyyyMMdd" pattern, so any time of day is lost. The
     * getter parses with the same DateUtil pattern, and both sides must stay in step.
     */
    override fun setLastBonusGetDate(date: Date?) {
        val editor = prefs.edit()
        editor.putString(
            KEY_LAST_BONUS_GET_DATE,
            DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(date)
        )
        editor.apply()
    }

    /**
     * Returns null when nothing is stored. If the stored text does not match "yyyyMMdd", parse
     * throws ParseException; the annotation declares this for Java callers.
     */
    @Throws(ParseException::class)
    override fun getLastBonusGetDate(): Date? {
        return prefs.getString(KEY_LAST_BONUS_GET_DATE, null)?.let {
            DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").parse(it)
        }
    }

    override fun removeLastBonusGetDate() {
        val editor = prefs.edit()
        editor.remove(KEY_LAST_BONUS_GET_DATE)
        editor.apply()
    }

    /**
     * A null map is a no-op that leaves any earlier set in place. A non-null map replaces the
     * whole stored set. Each entry becomes "key:value", and a null value is written as the text
     * "null", for example {"A" to 3, "B" to null} becomes {"A:3", "B:null"}.
     */
    override fun setPreviewHareImageCountByCdKokyaku(map: Map<String, Int?>?) {
        map?.let {
            val editor = prefs.edit()
            val set = map.map {
                "${it.key}:${it.value}"
            }.toSet()
            editor.putStringSet(KEY_PREVIEW_HARE_IMAGE_COUNT_BY_CDKOKYAKU, set)
            editor.apply()
        }
    }

    /**
     * Reverses the setter's encoding. Entries whose value text is "null" are dropped, each
     * remaining entry is split at ":", and groupBy with first() keeps one value per key. Tracing
     * {"A:3", "B:null"} gives {"A"=3}. The result is null only when the key was never written. A
     * value that is not an integer makes toInt() throw.
     */
    override fun getPreviewHareImageCountByCdKokyaku(): Map<String, Int>? {
        return prefs.getStringSet(KEY_PREVIEW_HARE_IMAGE_COUNT_BY_CDKOKYAKU, null)?.filter {
            it.split(":")[1] != "null"
        }?.map {
            it.split(":")[0] to it.split(":")[1]
        }?.groupBy {
            it.first
        }?.mapValues {
            it.value.map {
                it.second.toInt()
            }.first()
        }
    }

    override fun removePreviewHareImageCountByCdKokyaku() {
        val editor = prefs.edit()
        editor.remove(KEY_PREVIEW_HARE_IMAGE_COUNT_BY_CDKOKYAKU)
        editor.apply()
    }

    /**
     * Shared writer for the nullable string settings. A null value removes the key, because
     * Android's editor treats putString with null that way.
     */
    private fun saveParamPref(spKey: String, value: String?) {
        val editor = prefs.edit()
        editor.putString(spKey, value)
        editor.apply()
    }

    /**
     * Defaults to true, so the alert counts as enabled until a false value is written.
     */
    override fun getTrimmingAlertDisplayFlag(): Boolean {
        return prefs.getBoolean(KEY_TRIMMING_ALERT_DISPLAY_FLAG, true)
    }

    override fun setTrimmingAlertDisplayFlag(flag: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(KEY_TRIMMING_ALERT_DISPLAY_FLAG, flag)
        editor.apply()
    }

    /**
     * Saves the current moment to the second in a 14-character pattern. The getter pads shorter
     * values, so it also reads entries that hold only a date.
     */
    override fun setNoticeModalLastDisplayedDate() {
        with(prefs.edit()) {
            putString(
                KEY_NOTICE_MODAL_LAST_DISPLAYED_DATE, // 年月日時分秒
                DateUtil.getSimpleDateFormatInJapan("yyyyMMddHHmmss")
                    .format(Date())
            )
            apply()
        }
    }

    /**
     * A stored value whose length is not 14 gets six zeros appended before parsing. An 8-character
     * yyyyMMdd entry therefore reads as midnight of that day. Returns null when nothing is stored.
     */
    override fun getNoticeModalLastDisplayedDate(): Date? =
        prefs.getString(KEY_NOTICE_MODAL_LAST_DISPLAYED_DATE, null)?.let {
            val dateStr =
                if (it.length != 14) it.plus(ZERO_HMS) else it // 例：20200713135950（２０年７月１３日１３:５９：５０）（time情報なしデータがあるから）
            DateUtil.getSimpleDateFormatInJapan("yyyyMMddHHmmss").parse(dateStr)
        }

    companion object {
        /**
         * Zero hours, minutes and seconds, appended to entries that hold only a date.
         */
        private const val ZERO_HMS = "000000"
    }


    /**
     * This flag only ever goes to true. No method here sets it back to false or removes it, so
     * once set, getFirstStartupIsOver stays true until the app data is cleared.
     */
    override fun setTrueIntoFirstStartupIsOver() {
        val editor = prefs.edit()
        editor.putBoolean(KEY_FIRST_STARTUP_IS_OVER, true)
        editor.apply()
    }

    override fun getFirstStartupIsOver(): Boolean =
        prefs.getBoolean(KEY_FIRST_STARTUP_IS_OVER, false)

    /**
     * Same day-precision "yyyyMMdd" format as the bonus date, and the getter parses it with the
     * same pattern.
     */
    override fun setLastAnnounceGetDate(date: Date?) {
        val editor = prefs.edit()
        editor.putString(
            KEY_LAST_ANNOUNCE_GET_DATE,
            DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(date)
        )
        editor.apply()
    }

    override fun getLastAnnounceGetDate(): Date? {
        return prefs.getString(KEY_LAST_ANNOUNCE_GET_DATE, null)?.let {
            DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").parse(it)
        }
    }

    override fun removeLastAnnounceGetDate() {
        val editor = prefs.edit()
        editor.remove(KEY_LAST_ANNOUNCE_GET_DATE)
        editor.apply()
    }

    override fun setKnToken(knToken: String) {
        val editor = prefs.edit()
        editor.putString(KEY_LOGIN_KN_TOKEN, knToken)
        editor.apply()
    }

    override fun getKnToken(): String? {
        return prefs.getString(KEY_LOGIN_KN_TOKEN, "")
    }

    /**
     * Removes the token and the member code in a single apply(), so both change together in
     * memory. The member code getter then falls back to 0.
     */
    override fun removeKnTokenAndCdKaiIn() {
        val editor = prefs.edit()
        editor.remove(KEY_LOGIN_KN_TOKEN)
        editor.remove(KEY_LOGIN_CD_KAIIN)
        editor.apply()
    }

    /**
     * These two getters read keys from SharedPreferenceKey rather than the constants above, in the
     * same preference file. This class provides no setters for them.
     */
    override fun getLoginPassword(): String? = prefs.getString(SharedPreferenceKey.PASSWORD, null)

    override fun getLoginMailAddress(): String? = prefs.getString(SharedPreferenceKey.MAIL_ADDRESS, null)

    override fun setCdKaiIn(cdKaiIn: Long) {
        val editor = prefs.edit()
        editor.putLong(KEY_LOGIN_CD_KAIIN, cdKaiIn)
        editor.apply()
    }

    override fun getCdKaiIn(): Long {
        return prefs.getLong(KEY_LOGIN_CD_KAIIN, 0)
    }

    override fun setFavoriteTempSaveIndex(index: Int) {
        val editor = prefs.edit()
        editor.putInt(KEY_PREV_FAVORITE_TEMP_SAVE_ID, index)
        editor.apply()
    }

    /**
     * Returns 0 when no index has been saved.
     */
    override fun getFavoriteTempSaveIndex(): Int {
        return prefs.getInt(KEY_PREV_FAVORITE_TEMP_SAVE_ID, 0)
    }

    /**
     * Defaults to true, so the dialog shows until false is saved. Reset writes true, which matches
     * the absent-key default.
     */
    override fun getStateShowDialogFavoriteItem(): Boolean {
        return prefs.getBoolean(KEY_STATE_SHOW_DIALOG_FAVORITE, true)
    }

    override fun saveStateShowDialogFavoriteItem(isShow: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(KEY_STATE_SHOW_DIALOG_FAVORITE, isShow)
        editor.apply()
    }

    override fun resetStateShowDialogFavoriteItem() {
        val editor = prefs.edit()
        editor.putBoolean(KEY_STATE_SHOW_DIALOG_FAVORITE, true)
        editor.apply()
    }

    override fun saveOriginalLetter(checked: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(KEY_SAVE_NENGA_ORIGINAL_LETTER, checked)
        editor.apply()
    }

    override fun saveNotShowNengaAlert(checked: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(NOT_SHOW_NENGA_ALERT_WEIRD, checked)
        editor.apply()
    }

    /**
     * Defaults to true, so clearOriginalLetter, which removes the key, brings back a checked state
     * rather than unchecked.
     */
    override fun isOriginalLetterChecked(): Boolean {
        return prefs.getBoolean(KEY_SAVE_NENGA_ORIGINAL_LETTER, true)
    }

    /**
     * Defaults to false, so clearNotShowNengaAlert brings back the alert.
     */
    override fun isNotShowNengaAlertChecked(): Boolean {
        return prefs.getBoolean(NOT_SHOW_NENGA_ALERT_WEIRD, false)
    }

    override fun clearNotShowNengaAlert() {
        val editor = prefs.edit()
        editor.remove(NOT_SHOW_NENGA_ALERT_WEIRD)
        editor.apply()
    }

    override fun clearOriginalLetter() {
        val editor = prefs.edit()
        editor.remove(KEY_SAVE_NENGA_ORIGINAL_LETTER)
        editor.apply()
    }

    /**
     * Returns 0 when no version has been saved.
     */
    override fun getDbTempSaveValueVersion(): Int {
        return prefs.getInt(KEY_DB_TEMP_SAVE_VALUE_VERSION, 0)
    }

    override fun saveDbTempSaveValueVersion(valueVersion: Int) {
        val editor = prefs.edit()
        editor.putInt(KEY_DB_TEMP_SAVE_VALUE_VERSION, valueVersion)
        editor.apply()
    }

    override fun setLastTempSaveId(lastId: Int) {
        val editor = prefs.edit()
        editor.putInt(KEY_TEMP_SAVE_DB_LAST_ID, lastId)
        editor.apply()
    }

    /**
     * Computes the next id from the last saved id and does not store it. A caller must save the id
     * with setLastTempSaveId after using it, or the next call returns the same number. With
     * nothing stored, this gives 0 + 1 = 1.
     */
    override fun getNewTempSaveDBId(): Int {
        return getLastTempSaveId() + 1
    }

    override fun getLastTempSaveId(): Int {
        return prefs.getInt(KEY_TEMP_SAVE_DB_LAST_ID, 0)
    }

    override fun saveShowAcceptChangeDialog(checked: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(KEY_SHOW_ACCEPT_CHANGE_PRODUCT_PATTERN_DIALOG, checked)
        editor.apply()
    }

    /**
     * Returns the flag saved by saveShowAcceptChangeDialog and defaults to false, so the dialog is
     * shown until true is saved.
     */
    override fun isNotShowAcceptChangeDialog(): Boolean {
        return prefs.getBoolean(KEY_SHOW_ACCEPT_CHANGE_PRODUCT_PATTERN_DIALOG, false)
    }

    override fun removeNotShowAcceptChangeDialog() {
        val editor = prefs.edit()
        editor.remove(KEY_SHOW_ACCEPT_CHANGE_PRODUCT_PATTERN_DIALOG)
        editor.apply()
    }


    /**
     * Only ever writes true. Going back to the default of false requires
     * removeNotShowAlertChangePatternRemoveImage.
     */
    override fun saveNotShowAlertChangePatternRemoveImage() {
        val editor = prefs.edit()
        editor.putBoolean(KEY_SHOW_CHANGE_PATTERN_REMOVE_IMAGE, true)
        editor.apply()
    }

    /**
     * Defaults to false when the key is absent, which also covers the state after removal.
     */
    override fun isNotShowAlertChangePatternRemoveImage(): Boolean {
        return prefs.getBoolean(KEY_SHOW_CHANGE_PATTERN_REMOVE_IMAGE, false)
    }

    override fun removeNotShowAlertChangePatternRemoveImage() {
        val editor = prefs.edit()
        editor.remove(KEY_SHOW_CHANGE_PATTERN_REMOVE_IMAGE)
        editor.apply()
    }
}
