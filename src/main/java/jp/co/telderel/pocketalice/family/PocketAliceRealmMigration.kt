/*
 * Upgrades an on-device Realm database to the version-6 layout by running numbered steps in
 * sequence. migrate keeps a working copy of oldVersion and passes it through a chain of plain if
 * blocks, not else-if. Each step that applies changes classes through the dynamic schema and then
 * increments the copy, so the next block also fires. A database at version 0 therefore passes
 * through every step, while one at version 4 runs only the last two.
 */
package jp.co.telderel.pocketalice.family

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class PocketAliceRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema

        // The parameter is read-only, so a local var carries the version forward as each step
        // applies.
        var oldVersion_work = oldVersion
        // 以下マイグレーション用ソースを記述

        if(oldVersion_work == 0.toLong()){
            // Version 0 needs no schema change; it only advances to 1 so that the first real step
            // runs.
            oldVersion_work++
        }
        // Step 1 to 2 creates the image-info class keyed by id and the order-image class, which
        // has no primary key.
        if(oldVersion_work == 1.toLong()){
            // KeImageInfoForRealm
            val refTable_KeImageInfoForRealm = schema
                    .create("KeImageInfoForRealm")
                    .addField("id", java.lang.String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("fileName", java.lang.String::class.java, FieldAttribute.REQUIRED)
                    .addField("imageDirectionTypeId", Integer.TYPE, FieldAttribute.REQUIRED)
                    .addField("uploadedFileName", java.lang.String::class.java)
                    .addField("byteArray1", ByteArray::class.java!!, FieldAttribute.REQUIRED)
                    .addField("byteArray2", ByteArray::class.java!!, FieldAttribute.REQUIRED)
                    .addField("byteArray3", ByteArray::class.java!!, FieldAttribute.REQUIRED)

            //OrderImageForRealm
            val refTable_moduleInfoForRealm = schema
                    .create("OrderImageForRealm")
                    .addField("noPage", Integer.TYPE, FieldAttribute.REQUIRED)
                    .addField("isOpenDesign", java.lang.Boolean.TYPE, FieldAttribute.REQUIRED)
                    .addField("existsKoma", java.lang.Boolean.TYPE, FieldAttribute.REQUIRED)
                    .addField("existsKomaOfPtn", java.lang.Boolean.TYPE, FieldAttribute.REQUIRED)
                    .addField("image", java.lang.String::class.java, FieldAttribute.REQUIRED)
                    .addField("hareInfoKey", java.lang.String::class.java, FieldAttribute.REQUIRED)

            //マイグレーションバージョン
            oldVersion_work++
        }

        // Step 2 to 3 adds a resized variant with the same field set as KeImageInfoForRealm.
        if(oldVersion_work == 2.toLong()){
            //ResizedKeImageInfoForRealm
            val refTable_ResizedKeImageInfoForRealm = schema
                    .create("ResizedKeImageInfoForRealm")
                    .addField("id", java.lang.String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("fileName", java.lang.String::class.java, FieldAttribute.REQUIRED)
                    .addField("imageDirectionTypeId", Integer.TYPE, FieldAttribute.REQUIRED)
                    .addField("uploadedFileName", java.lang.String::class.java)
                    .addField("byteArray1", ByteArray::class.java!!, FieldAttribute.REQUIRED)
                    .addField("byteArray2", ByteArray::class.java!!, FieldAttribute.REQUIRED)
                    .addField("byteArray3", ByteArray::class.java!!, FieldAttribute.REQUIRED)

            //マイグレーションバージョン
            oldVersion_work++
        }

        // Step 3 to 4 adds downloaded order images, each keyed by id with a required image string.
        if(oldVersion_work == 3.toLong()){
            //DownloadedOrderImageRealm
            val refTable_DownloadedOrderImageRealm = schema
                    .create("DownloadedOrderImageRealm")
                    .addField("id", java.lang.String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("image", java.lang.String::class.java, FieldAttribute.REQUIRED)

            //マイグレーションバージョン
            oldVersion_work++
        }

        // Step 4 to 5 adds temporarily saved store items; its created and updated times are held
        // as strings.
        if(oldVersion_work == 4.toLong()){
            //StoreItemTempSaveForRealm
            val refTable_DownloadedOrderImageRealm = schema
                    .create("StoreItemTempSaveForRealm")
                    .addField("id", java.lang.String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("cdSyohin", Integer.TYPE, FieldAttribute.REQUIRED)
                    .addField("cdSize", Integer.TYPE, FieldAttribute.REQUIRED)
                    .addField("isPostCard", java.lang.Boolean.TYPE, FieldAttribute.REQUIRED)
                    .addField("categoryItemSelected", java.lang.String::class.java, FieldAttribute.REQUIRED)
                    .addField("stepIndex", Integer.TYPE, FieldAttribute.REQUIRED)
                    .addField("lastStepActivity", java.lang.String::class.java, FieldAttribute.REQUIRED)
                    .addField("createAt", java.lang.String::class.java, FieldAttribute.REQUIRED)
                    .addField("updateAt", java.lang.String::class.java, FieldAttribute.REQUIRED)
                    .addField("dataInfo", java.lang.String::class.java, FieldAttribute.REQUIRED)

            //マイグレーションバージョン
            oldVersion_work++
        }

        // Step 5 to 6 is the last, so the version is not incremented. Example: a database at
        // version 3 runs the 3, 4 and 5 blocks, first creating both classes and then adding
        // pathThumbnail here.
        if(oldVersion_work == 5.toLong()){

            // schema.get returns null when the class is absent, and the safe call then skips
            // adding the field.
            val refTable_DownloadedOrderImageRealm = schema.get("StoreItemTempSaveForRealm")
                    ?.addField("pathThumbnail", java.lang.String::class.java, FieldAttribute.REQUIRED)

        }

    }

    enum class RealmClass
}
