package jp.co.telderel.pocketalice.family.domain.model

/**
 * カート明細(送信者情報)結果Model
 */
data class StoreCartMeisaiSenderInfoResultModel (
        /** 郵便番号 */
        var no_yubin: String?,
        /** 住所１（漢字）*/
        var kj_jusyo1: String?,
        /** 住所２（漢字）*/
        var kj_jusyo2: String?,
        /** 住所３（漢字）*/
        var kj_jusyo3: String?,
        /** 電話番号１ */
        var no_tel1: String?,
        /** 電話番号１区分 */
        var kb_tel1: Int?,
        /** 電話番号２ */
        var no_tel2: String?,
        /** 電話番号２区分 */
        var kb_tel2: Int?,
        /** メールアドレス */
        var kn_mail: String?,
        /** 姓（漢字） */
        var kj_sei: String?,
        /** 吉日 */
        var ym_kichijitu: String?,
        /** 吉日接尾辞区分 */
        var kb_kichijitu_suffix: Int?,
        /** 連名情報List */
        var renmei_list: List<StoreCartMeisaiSenderRenmeiResultModel>?,
        /** 送信者ファイルコード */
        var cd_sender_file: String?
)
