package jp.co.telderel.pocketalice.family.data.realm

import android.app.Application
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import io.realm.RealmSchema
import jp.co.telderel.pocketalice.family.PocketAliceRealmMigration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's migration as opening the Realm at the app's schema version runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PocketAliceRealmMigrationTest {

    @Test
    fun upgradingFromVersionTwoRunsTheLaterStepsOnce() {
        Realm.init(RuntimeEnvironment.getApplication())
        val name = "migration-test"
        Realm.deleteRealm(RealmConfiguration.Builder().name(name).build())
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name(name).schemaVersion(2).build())
        Realm.getDefaultInstance().close()

        val runs = mutableListOf<Pair<Long, Long>>()
        var schema: RealmSchema? = null
        val recording = RealmMigration { realm, oldVersion, newVersion ->
            runs.add(oldVersion to newVersion)
            PocketAliceRealmMigration().migrate(realm, oldVersion, newVersion)
            schema = realm.schema
        }
        val app = RealmConfiguration.Builder().name(name).schemaVersion(6).migration(recording).build()
        Realm.setDefaultConfiguration(app)
        Realm.getDefaultInstance().close()
        Realm.getDefaultInstance().close()

        assertEquals(listOf(2L to 6L), runs)
        assertNull(schema!!.get("KeImageInfoForRealm"))
        assertNotNull(schema!!.get("DownloadedOrderImageRealm"))
        assertNotNull(schema!!.get("StoreItemTempSaveForRealm"))
    }
}
