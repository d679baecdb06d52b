/*
 * Realm entity keyed by pictureId that also stores a pictureType; both start as null.
 */
package jp.co.telderel.pocketalice.family.data.realm.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Suppress("EqualsOrHashCode")
open class HareImagePictureId : RealmObject() {

  @PrimaryKey
  var pictureId: String? = null

  var pictureType: String? = null
}
