/*
 * Serializable read-only contract: implementers supply seven non-null String properties and two
 * nullable Int properties for one record.
 */
package jp.co.telderel.pocketalice.family.domain.model.wallpaper

import java.io.Serializable

interface HareImageForDuplicate : Serializable {
  val hCdKokyaku: String
  val hNoDp: String
  val hNoStudio: String
  val hYmSatuei: String
  val hCdTenpo: String
  val hNoSatuei: String
  val hCdSize: Int?
  val hNoKoma: String
  val hCdSyohin: Int?
}
