package jp.co.telderel.pocketalice.family.data.favorite.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName

class FavoriteListItemResponse(

    private var result: List<FavoriteListItemResponseResult>? = null) : BaseNewApiHaveHeaderName() {

    override fun setResult(o: Any?) {
        // Calls the typed overload below, not itself; a non-List throws ClassCastException, and
        // element types go unchecked.
        this.setResult(o as List<FavoriteListItemResponseResult>?)
    }

    override fun getResult(): List<FavoriteListItemResponseResult>? = result

    fun setResult(result: List<FavoriteListItemResponseResult>?) {
        this.result = result
    }
}
