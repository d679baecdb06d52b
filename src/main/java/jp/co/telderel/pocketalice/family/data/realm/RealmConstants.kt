/*
 * Holds a size limit for the data in one Realm column.
 */
package jp.co.telderel.pocketalice.family.data.realm

object RealmConstants {
  /**
   * Realmの1カラムのデータの上限
   */
  const val MAX_SIZE_ONE_COLUMN = 0xFFFFF0
}
