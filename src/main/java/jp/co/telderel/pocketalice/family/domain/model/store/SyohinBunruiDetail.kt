/*
 * Plain data holder in which every field is nullable, so any of them may be absent; equality and
 * copy come from the data class.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

data class SyohinBunruiDetail(val cd_bunrui: Int?,
                              val cd_oya_bunrui: OyaBunruiCd?,
                              val kb_category: Int?,
                              val kb_kaisou: Int?,
                              val kj_bunrui: String?,
                              val kj_bunrui_m: String?,
                              val path: String?)
