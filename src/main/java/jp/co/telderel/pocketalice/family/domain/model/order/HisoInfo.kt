/*
 * Holds three nullable order-level codes for photo privacy, its release timing and receipt
 * printing.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

data class HisoInfo(
        /** 秘蔵種別(0:デフォルト、1:秘蔵希望、2:完全秘蔵希望)  */
        val kb_hiso_type: Int?,
        /** 秘蔵日数. 公開タイミング(1:1ヵ月後、2:6ヵ月後、3:1年後)  */
        val kb_hiso_time: Int?,
        /** 領収書印刷区分(0:領収書印刷する 1:領収書印刷しない)  */
        val kb_ryoshusho: Int?)
