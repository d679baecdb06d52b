package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

internal const val TelLabel = "TEL"
internal const val FaxLabel = "FAX"
/**
 * Same ideographic space that toFullWidthJP substitutes for an ASCII space.
 */
internal const val JP_SPACE_FULL_SIZE = "　"
internal const val JP_DOT_SPACE = "・"
internal const val INVALID_FONT_CHARACTER = "？" // フォントファイルに存在しない文字のとき利用する

internal const val atenaPrintWidth = 353f
internal const val atenaPrintHeight = 704f
