/*
 * Pairs two download kinds with codes 1 and 2.
 */
package jp.co.telderel.pocketalice.family.domain.model.dataOrder

enum class DownloadType(val value: Int) {
    WALLPAPER(1),
    ONLY_SLIDE_MOVIE(2),
    ;

    companion object {
        /**
         * Code 0 or 3 finds no map entry and throws IllegalArgumentException.
         */
        fun of(value: Int): DownloadType = DownloadType.values().associateBy(DownloadType::value)[value]
            ?: throw IllegalArgumentException("Not found enum ${this::class.simpleName}.value: ${value}")
    }
}
