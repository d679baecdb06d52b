package jp.co.telderel.pocketalice.family.common

import jp.co.telderel.pocketalice.family.common.StringExtension.formatPrice

/**
 * 金額文字列を3桁ごとに","を挿入した表示用文字列にする（StringExtension.formatPrice と同じ規則）。
 * null は空文字として扱う。
 */
fun getPriceFormatString(price: String?): String = (price ?: "").formatPrice()
