/*
 * Holds the logged-in member's profile values and derives from them a trial-member flag and the
 * kanji full name.
 */
package jp.co.telderel.pocketalice.family.domain.model.loginUserInfo

import java.util.Date

/**
 * fullname joins the kanji surname and then the given name, with no separator between them.
 */
data class LoginUserInfo(
    val flEsKaiin: FlEsKaiin, // 会員種別
    val kjKokyakuSei: String, // 漢字姓
    val kjKokyakuMei: String, // 漢字名
    val knKokyakuSei: String, // カナ姓
    val knKokyakuMei: String, // カナ名
    val ymHareKigen: Date, // 期限年月
    val kbHyojiTenpo: KbHyojiTenpo // 表示店舗区分
) {
    /**
     * トライアル会員かどうか
     */
    val isTrialMember: Boolean
        get() = flEsKaiin == FlEsKaiin.Trial

    /**
     * 姓名のフルネーム
     */
    val fullname: String
        get() = kjKokyakuSei + kjKokyakuMei
}
