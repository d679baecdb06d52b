package jp.co.telderel.pocketalice.family.domain.model.order

/**
 * お届け先情報
 */
data class OtodokesakiInfo(
    /**
     * お客様氏名
     */
    val kj_kokyaku: String?,
    /**
     * お客様TEL
     */
    val no_tel: String?,
    /**
     * お届先都道府県
     */
    val kj_todofuken: String?,
    /**
     * お届先郵便番号
     */
    val no_yubin: String?,
    /**
     * お届先住所１
     */
    val kj_jusyo1: String?,
    /**
     * お届先住所２
     */
    val kj_jusyo2: String?
)
