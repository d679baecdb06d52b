/*
 * Picks page one of a store item: the entry whose no_page is "1", else the list's first entry.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreItemPageResultModel(
    var page: ArrayList<StoreItemPagePageModel>?
) {
    /**
     * 1ページ目の情報を取得
     */
    val firstPage: StoreItemPagePageModel? get() {
        this.page?.run {
            firstOrNull { it.no_page == 1.toString() }?.let {
                return it
            }
        }
        return page?.first()
    }
}
