/*
 * Mutable record of one member's invitation details: the invitation code, name parts, three phone
 * fields, integer state codes, and approval, denial and expiry dates kept as strings rather than
 * parsed date types.
 */
package jp.co.telderel.pocketalice.family.data.invitation.entity

/**
 * Equality, hashCode, copy and toString cover all fourteen fields. Only ym_hinin and kb_taikai
 * accept null, so every other field must be given a non-null value at construction. Because every
 * field is a var, changing one alters the hashCode.
 */
data class ResponseMemberInfo(
    var cd_invitation: String,              //招待コード
    var kj_sei: String,                     //姓
    var kj_mei: String,                     //名
    var no_tel1: String,                    //電話番号１
    var no_tel2: String,                    //電話番号２
    var no_tel3: String,                    //電話番号３
    var kb_state: Int,                      //状態
    var ym_approval: String,                //承認日時
    var ym_approval_kigen: String,          //承認有効期限
    var ym_invitation_kigen: String,        //招待有効期限
    var ym_kigen: String,                   //有効期限
    var ym_hare_kigen: String,
    var ym_hinin: String?,                  //否認日時
    var kb_taikai: Int?,                    //退会区分
)
