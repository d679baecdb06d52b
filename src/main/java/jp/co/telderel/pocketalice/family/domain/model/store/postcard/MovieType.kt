/*
 * Maps an integer code to one of three movie kinds, and throws IllegalArgumentException when no
 * entry's param matches the value.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.postcard

enum class MovieType(private val param: Int) {
    NONE(0),
    NEW_YEAR_CARD_WTIH_SLIDE_MOVIE(1),
    SLIDE_MOVIE(2);

    companion object {
        fun of(value: Int): MovieType {
            return values().firstOrNull { it.param == value }
            ?: throw IllegalArgumentException("MovieTypeに存在したい値が渡されました: $value")
        }
    }
}
