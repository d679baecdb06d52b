package jp.co.telderel.pocketalice.family.domain.model.wallpaper

import java.io.Serializable

/**
 * Serializable, so every getter must return serializable data; only the size and product codes may
 * be null.
 */
interface HareImageForDuplicate : Serializable {
  fun getHCdKokyaku(): String
  fun getHNoDp(): String
  fun getHNoStudio(): String
  fun getHYmSatuei(): String
  fun getHCdTenpo(): String
  fun getHNoSatuei(): String
  fun getHCdSize(): Int?
  fun getHNoKoma(): String
  fun getHCdSyohin(): Int?
}
