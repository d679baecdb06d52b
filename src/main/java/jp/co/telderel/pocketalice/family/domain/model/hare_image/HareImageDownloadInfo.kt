/*
 * Keeps the update type private, so callers can only ask through isUpdate whether it equals
 * EXISTS_UPDATE; both customer code lists default to empty.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

import jp.co.telderel.pocketalice.family.domain.model.CdKokyaku

/**
 * ハレ画像一覧取得時のダウンロード情報を表します。
 *
 * @param lastHareDownloadTime ハレ画像情報の前回取得日時
 * @param invitation 招待メッセージ(招待メッセージがない場合はnull)
 * @param additionalCdKokyakuList 追加する顧客コードリスト
 * @param reducedCdKokyakuList 削除する顧客コードリスト
 */
data class HareImageDownloadInfo(
        private val updateType: UpdateType,
        val invitation: Invitation?,
        val lastHareDownloadTime: LastHareDownloadTime,
        val additionalCdKokyakuList: List<CdKokyaku> = emptyList(),
        val reducedCdKokyakuList: List<CdKokyaku> = emptyList()) {
    /**
     * Any UpdateType other than EXISTS_UPDATE yields false.
     */
    fun isUpdate(): Boolean {
        return updateType == UpdateType.EXISTS_UPDATE
    }
}
