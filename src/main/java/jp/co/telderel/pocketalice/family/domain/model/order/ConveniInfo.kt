package jp.co.telderel.pocketalice.family.domain.model.order

import java.util.Date

/**
 * コンビニ情報モデル
 *
 * コンビニ情報の各パラメータを保持します。
 *
 */
data class ConveniInfo(
        val receipt_no: String?,
        val cd_conveni: String?,
        val ym_payment_limit: Date?,
        val haraikomi_url: String?
)
