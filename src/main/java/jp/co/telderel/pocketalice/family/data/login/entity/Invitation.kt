package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * 友達紹介情報DTO
 *
 * @property cd_invitation 友達紹介用コード
 * @property kj_sei 氏
 * @property kj_mei 名
 * @property no_tel1 電話番号1
 * @property no_tel2 電話番号2
 * @property no_tel3 電話番号3
 */
data class Invitation(
    val cd_invitation: String,
    val kj_sei: String,
    val kj_mei: String,
    val no_tel1: String,
    val no_tel2: String,
    val no_tel3: String
)
