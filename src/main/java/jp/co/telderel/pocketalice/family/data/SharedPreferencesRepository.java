/*
 * Declares the app's saved settings as a read and write contract, with no storage logic of its
 * own. Most settings come as a getter and setter pair, and many also have a remove or clear method
 * that deletes the stored value. Some are write-once or read-only from here. The first-startup
 * flag can only be set to true, and the login password, the mail address and the new temp save id
 * have no setter.
 */
package jp.co.telderel.pocketalice.family.data;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import jp.co.telderel.pocketalice.family.domain.model.invitation.LastNotificationCheckTime;

/**
 * The app's saved settings and login state (invitation, member, token, last check and download
 * times, flags of dialogs shown), kept in the shared preferences.
 */
public interface SharedPreferencesRepository {

    String getLastLoginTime();

    void setLastLoginTime(String lastLoginTime);

    /**
     * Takes no argument and nothing in this interface sets the flag back to false, so once set,
     * getFirstStartupIsOver stays true through this API.
     */
    void setTrueIntoFirstStartupIsOver();

    boolean getFirstStartupIsOver();

    long getCdKaiIn();

    void setCdKaiIn(long cdKaiIn);

    String getKnToken();

    void setKnToken(String knToken);

    /**
     * One call clears both the token and the member code; no separate remover exists for either.
     */
    void removeKnTokenAndCdKaiIn();

    /**
     * The password and mail address are read-only through this interface.
     */
    String getLoginPassword();

    String getLoginMailAddress();

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getTel1();

    void setTel1(String tel1);

    String getTel2();

    void setTel2(String tel2);

    String getTel3();

    void setTel3(String tel3);

    boolean getAgreementFlag();

    void setAgreementFlag(boolean agreementFlag);

    String getInvitationCd();

    void setInvitationCd(String invitationCd);

    Integer getInvitationStatus();

    void setInvitationStatus(Integer invitationStatus);

    boolean getTrimmingAlertDisplayFlag();

    void setTrimmingAlertDisplayFlag(boolean trimmingAlertDisplayFlag);

    /**
     * Approval, rejection and stop-sharing each keep their own check time, and each has its own
     * remove method near the end.
     */
    LastNotificationCheckTime getLastCheckApprovalTime();

    void setLastCheckApprovalTime(LastNotificationCheckTime lastCheckApprovalTime);

    LastNotificationCheckTime getLastCheckRejectionTime();

    void setLastCheckRejectionTime(LastNotificationCheckTime lastCheckRejectionTime);

    LastNotificationCheckTime getLastCheckStopSharingTime();

    void setLastCheckStopSharingTime(LastNotificationCheckTime lastCheckStopSharingTime);

    Integer getHareImageCountByTakeCount();

    void setHareImageCountByTakeCount(Integer hareImageCountByTakeCount);

    Integer getPreviewHareImageCount();

    void setPreviewHareImageCount(Integer previewHareImageCount);

    /**
     * Keyed by the cd_kokyaku string; removePreviewHareImageCountByCdKokyaku drops the whole map.
     */
    Map<String, Integer> getPreviewHareImageCountByCdKokyaku();

    void setPreviewHareImageCountByCdKokyaku(Map<String, Integer> previewHareImageCountByCdKokyaku);

    int getFavoriteTempSaveIndex();

    void setFavoriteTempSaveIndex(int favoriteTempSaveIndex);

    String getLastHareDownloadTime();

    void setLastHareDownloadTime(String lastHareDownloadTime);

    Set<String> getLastHareDownloadTimeInviter();

    void setLastHareDownloadTimeInviter(Set<String> lastHareDownloadTimeInviter);

    /**
     * These four flags are read here and written by the save, clear and remove methods further
     * down.
     */
    boolean isOriginalLetterChecked();

    boolean isNotShowNengaAlertChecked();

    boolean isNotShowAcceptChangeDialog();

    boolean isNotShowAlertChangePatternRemoveImage();

    /**
     * Has no setter; the implementation supplies the id itself.
     */
    int getNewTempSaveDBId();

    int getLastTempSaveId(); //the Id of the database that you recently touched

    void setLastTempSaveId(int lastTempSaveId);

    int getDbTempSaveValueVersion();

    /**
     * Stores the value that getSavedUUID returns; the getter and setter have different names.
     */
    void setUUID(String uuid);

    void removeHareImageCountByTakeCount();

    void removePreviewHareImageCount();

    void removePreviewHareImageCountByCdKokyaku();

    String getSavedUUID();

    boolean getStateShowDialogFavoriteItem();

    /**
     * Only this getter declares ParseException; getLastAnnounceGetDate declares none.
     */
    Date getLastBonusGetDate() throws ParseException;

    void setLastBonusGetDate(Date lastBonusGetDate);

    Date getLastAnnounceGetDate();

    void setLastAnnounceGetDate(Date lastAnnounceGetDate);

    Date getNoticeModalLastDisplayedDate();

    /**
     * Takes no date, so the implementation chooses the value that getNoticeModalLastDisplayedDate
     * later returns.
     */
    void setNoticeModalLastDisplayedDate();

    void saveOriginalLetter(boolean checked);

    void clearOriginalLetter();

    void removeLastLoginTime();

    void clearNotShowNengaAlert();

    void saveShowAcceptChangeDialog(boolean isShow);

    void removeNotShowAcceptChangeDialog();

    /**
     * Takes no flag, unlike saveNotShowNengaAlert, and can only turn the setting on;
     * removeNotShowAlertChangePatternRemoveImage undoes it.
     */
    void saveNotShowAlertChangePatternRemoveImage();

    void removeNotShowAlertChangePatternRemoveImage();

    void saveNotShowNengaAlert(boolean checked);

    void saveStateShowDialogFavoriteItem(boolean isShow);

    void removeLastHareDownloadTime();

    void removeLastHareDownloadTimeInviter();

    void removeLastAnnounceGetDate();

    void removeLastBonusGetDate();

    void removeLastCheckRejectionTime();

    void removeLastCheckApprovalTime();

    void removeLastCheckStopSharingTime();

    void removeSavedInvitationLoginParams();

    /**
     * Besides saveStateShowDialogFavoriteItem, this lets the flag be reset without passing a
     * value.
     */
    void resetStateShowDialogFavoriteItem();

    /**
     * Written here and read by getDbTempSaveValueVersion.
     */
    void saveDbTempSaveValueVersion(int valueVersion);
}
