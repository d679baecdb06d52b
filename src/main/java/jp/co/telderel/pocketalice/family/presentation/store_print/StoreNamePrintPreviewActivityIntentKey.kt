/*
 * Enum whose names serve as intent keys; the only key is the preview font.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

enum class StoreNamePrintPreviewActivityIntentKey{
	/** プレビューで表示しているフォント種別 */
	SELECTED_FONT,
}
