/*
 * Holds the editable state of a sender record as plain fields: a postal code in two parts, three
 * address lines, two phone numbers each kept as a type plus three text parts, an email with a flag
 * for whether it is used, a list of joint signatures, and a date in parts with a year-era text.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.entity

import jp.co.telderel.pocketalice.family.domain.model.store.Tel

/**
 * Every property is a var, so callers edit fields in place, and equals and hashCode follow the
 * current values. copy() is shallow and shares the jointSignatures list. Each anniversary part is
 * a nullable Int, so an unset part is null rather than zero.
 */
data class EditSenderModel(
        /**
         * 〒上3桁
         */
        var zipCodePrefix: String,
        /**
         * 〒下4桁
         */
        var zipCodeSuffix: String,
        /**
         * 住所1
         */
        var address1: String,
        /**
         * 住所2
         */
        var address2: String,
        /**
         * 住所3
         */
        var address3: String,
        /**
         * 電話番号1の種別
         */
        var tel1Type: Tel.Companion.Type,
        /**
         * 電話番号1の前半部分
         */
        var tel1Prefix: String,
        /**
         * 電話番号1の中間部分
         */
        var tel1Middle: String,
        /**
         * 電話番号1の後半部分
         */
        var tel1Suffix: String,
        /**
         * 電話番号2の種別
         */
        var tel2Type: Tel.Companion.Type,
        /**
         * 電話番号2の前半部分
         */
        var tel2Prefix: String,
        /**
         * 電話番号2の中間部分
         */
        var tel2Middle: String,
        /**
         * 電話番号2の後半部分
         */
        var tel2Suffix: String,
        /**
         * メールアドレスを使用するか
         */
        var isUseEmail: Boolean,
        /**
         * メールアドレス
         */
        var email: String,
        /**
         * 連名
         */
        var jointSignatures: List<JointSignaturesModel>,
        /**
         * 記念日(年)
         */
        var anniversaryYear: Int?,
        /**
         * 記念日(月)
         */
        var anniversaryMonth: Int?,
        /**
         * 記念日(日)
         */
        var anniversaryDay: Int?,
        /**
         * 記念日(接尾)
         */
        var anniversarySuffix: Int?,
        /**
         * 文中の年号テキスト
         */
        var sentenceNengoText: String?
)
