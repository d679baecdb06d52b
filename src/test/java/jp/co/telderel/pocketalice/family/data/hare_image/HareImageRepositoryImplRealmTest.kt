/*
 * Runs HareImageRepositoryImpl against Realm under Robolectric, seeding HareImageInfoForRealm rows
 * directly and reading results with blockingGet, blockingAwait or test(). setUp points the Rx io
 * and main-thread schedulers at trampoline, so repository work runs on the test thread. Realm is
 * cleared both before and after each test. The repository's three other collaborators are proxies
 * that throw on any call, so a query that touches them fails the test.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import android.app.Application
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.lang.reflect.Proxy
import java.util.Date
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The repository's Realm queries and their user and H-koma filters, over the in-memory Realm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HareImageRepositoryImplRealmTest {
    /**
     * Rebuilt in setUp after the table is cleared, so no test sees another's rows.
     */
    private lateinit var repository: HareImageRepositoryImpl

    /**
     * Reified so T::class.java is available. Proxy can only implement interfaces, so T must be
     * one. Every call, including toString or equals routed through the handler, throws
     * UnsupportedOperationException naming the method.
     */
    private inline fun <reified T> noCalls(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as T

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Must come before clear(), which opens the default instance.
        Realm.init(RuntimeEnvironment.getApplication())
        clear()
        repository = HareImageRepositoryImpl(noCalls(), noCalls(), noCalls(), RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Rows are wiped first, then the plugins are reset, so later test classes get the normal
        // schedulers back.
        clear()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Defaults: no invitation, studio "1", ymSatuei "20200101", no update time. The picture type
     * is stored as its enum value's string.
     */
    private fun row(id: String, type: PictureType, cdKokyaku: String, cdInvitation: String? = null, noStudio: String = "1",
                    ymSatuei: String = "20200101", updated: Date? = null) =
        HareImageInfoForRealm(id = id, pictureType = type.value.toString(), cdKokyaku = cdKokyaku, cdInvitation = cdInvitation,
            noStudio = noStudio, ymSatuei = ymSatuei, lastHareCheckHareImageUpdated = updated)

    /**
     * use closes the Realm instance once the delete is committed.
     */
    private fun clear() = Realm.getDefaultInstance().use {
        it.beginTransaction()
        it.delete(HareImageInfoForRealm::class.java)
        it.commitTransaction()
    }

    /**
     * All rows go in one transaction in argument order. The expected lists below follow that
     * insertion order.
     */
    private fun store(vararg rows: HareImageInfoForRealm) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        rows.forEach { realm.copyToRealm(it) }
        realm.commitTransaction()
        realm.close()
    }

    @Test
    fun userFiltersSeparateTheLoginUserFromEachInvitation() {
        // K1 owns p1 and t1 with no invitation; K2 owns p2 and t2 under INV.
        store(row("p1", PictureType.PREVIEW, "K1"), row("p2", PictureType.PREVIEW, "K2", "INV"),
            row("t1", PictureType.THUMBNAIL, "K1", ymSatuei = "20190101"), row("t2", PictureType.THUMBNAIL, "K2", "INV", ymSatuei = "20200505"))

        // true keeps only rows with no invitation (p1); false returns both previews.
        assertEquals(listOf("p1"), repository.fetchAllHareImagePictureIdOnlyLoginUser(PictureType.PREVIEW, true).blockingGet())
        assertEquals(listOf("p1", "p2"), repository.fetchAllHareImagePictureIdOnlyLoginUser(PictureType.PREVIEW, false).blockingGet())
        assertEquals(listOf("t2"), repository.fetchHareImagePictureIdByInvitation(PictureType.THUMBNAIL, "INV").blockingGet())
        // A null invitation selects the thumbnail with no cdInvitation, t1.
        assertEquals(listOf("t1"), repository.fetchHareImagePictureIdByInvitation(PictureType.THUMBNAIL, null).blockingGet())
        assertEquals(listOf("K2"), repository.fetchUserCdKokyakuList("INV").blockingGet())
        // The maximum ymSatuei among the seeded rows: 20200505 beats the 20200101 defaults and
        // 20190101.
        assertEquals("20200505", repository.getLatestAlbumDate().blockingGet())
    }

    @Test
    fun hKomaStudioIsLeftOutOfThePreviewCountByCustomerOnly() {
        store(row("a", PictureType.PREVIEW, "K1"), row("b", PictureType.PREVIEW, "K1", noStudio = "8"),
            row("c", PictureType.PREVIEW, "K2", "INV"), row("d", PictureType.THUMBNAIL, "K2"))

        // K1 counts only a, because b is studio "8"; K2 counts c. d is a thumbnail and is not
        // counted.
        assertEquals(mapOf("K1" to 1, "K2" to 1), repository.countPreviewHareImageByCdKokyaku(false).blockingGet())
        // false counts a, b and c, so studio "8" is excluded only from the by-customer count. true
        // drops c, which has an invitation, leaving 2.
        assertEquals(3, repository.countPreviewHareImage(false).blockingGet())
        assertEquals(2, repository.countPreviewHareImage(true).blockingGet())
    }

    @Test
    fun deletingByCustomerRemovesOnlyThatUsersRowsCheckedBeforeTheTime() {
        // The cutoff lies between the 1_000_000 and 3_000_000 timestamps.
        val cutoff = Date(2_000_000)
        store(row("old", PictureType.PREVIEW, "K1", updated = Date(1_000_000)), row("new", PictureType.PREVIEW, "K1", updated = Date(3_000_000)),
            row("invited", PictureType.PREVIEW, "K1", "INV", updated = Date(1_000_000)), row("other", PictureType.PREVIEW, "K2", updated = Date(1_000_000)))

        // Deletes only "old": "new" was checked after the cutoff, "invited" has an invitation
        // rather than null, and "other" belongs to K2.
        repository.deleteHareImageByCdKokyakuListAndLessThanCheckTime(listOf("K1"), cutoff, null).blockingAwait()

        assertEquals(listOf("new", "invited", "other"), repository.fetchAllHareImagePictureIdOnlyLoginUser(PictureType.PREVIEW, false).blockingGet())
    }

    @Test
    fun aThumbnailWithoutItsPreviewEndsTheLookupWithAnError() {
        store(row("t1", PictureType.THUMBNAIL, "K1"))

        // test() subscribes a TestObserver. A lone thumbnail with no matching preview must end in
        // NoSuchElementException.
        repository.getPreviewHareImageDataByThumbnailId("t1").test().assertError(NoSuchElementException::class.java)
    }
}
