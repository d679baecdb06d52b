/*
 * Turns the kb_taikai withdrawal code into one of two states.
 */
package jp.co.telderel.pocketalice.family.domain.model.invitation

/**
 * 退会区分(kb_taikai). Only VALID members are listed; any other code counts as withdrawn.
 */
enum class KbTaikai(val value: Int) {
    /** 有効 */
    VALID(0),
    /** 退会 */
    WITHDRAWN(1);

    companion object {
        /**
         * Only 0 maps to VALID; null, 1 or 2 all give WITHDRAWN.
         */
        fun of(value: Int?): KbTaikai = if (value == VALID.value) VALID else WITHDRAWN
    }
}
