/*
 * Realm entity that pairs an id, used as its primary key, with an image string.
 */
package jp.co.telderel.pocketalice.family.data.realm.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Suppress("EqualsOrHashCode")
open class DownloadedOrderImageRealm : RealmObject {

  @PrimaryKey
  var id: String

  var image: String

  // region Constructors
  constructor() : this ("", "")

  /**
   * The no-argument constructor calls this one with empty strings.
   */
  constructor(id: String, image: String) {
    this.id = id
    this.image = image
  }
  // endregion
}
