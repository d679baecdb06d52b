/*
 * Describes a new store product as a Serializable model with nullable, mutable fields.
 * NullStoreNewSyohinModel passes null for every field and answers isEmpty as true, so callers test
 * isNotEmpty rather than null.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.io.Serializable

open class StoreNewSyohinModel(
    var cdSyohin: Int?,
    var nmSyohin: String?,
    var cdSize: Int?,
    var kjNewSyohinDisc: String?,
    var kbAutoTrim: Companion.KbAutoTrim?,
    var path: String?,
    var kb_copyright: String?,
    var idNewSyohin: Int?
) : Serializable {
    open fun isEmpty(): Boolean = false
    fun isNotEmpty(): Boolean = !isEmpty()
    class NullStoreNewSyohinModel: StoreNewSyohinModel(null, null, null, null, null, null, null, null) {
        override fun isEmpty(): Boolean = true
    }

    companion object {
        enum class KbAutoTrim(private val id: Int) {
            // 自働トリミング不要
            NOT_NEED_AUTO_MERGE(0),
            // 自動トリミングをかける
            NEED_AUTO_MERGE(1),
            ;

            companion object {
                /**
                 * Any code other than 0 or 1 throws IllegalStateException, so callers must pass a
                 * known id.
                 */
                fun of(value: Int): KbAutoTrim {
                    return values().firstOrNull {
                        it.id == value
                    } ?: throw IllegalStateException()
                }
            }
        }
    }
}
