/*
 * Robolectric tests that write values through SharedPreferencesRepositoryImpl and read them back,
 * checking how a stored date is cut to its day and which keys the invitation reset clears.
 */
package jp.co.telderel.pocketalice.family.data

import android.app.Application
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The values the preferences repository saves, as its callers read them back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreferencesRepositoryImplTest {
    private val repository: SharedPreferencesRepository = SharedPreferencesRepositoryImpl(RuntimeEnvironment.getApplication())

    /**
     * Parses "yyyyMMddHHmm" as UTC, so the expected Date values do not depend on the machine's
     * time zone.
     */
    private fun utc(text: String) = SimpleDateFormat("yyyyMMddHHmm").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)!!

    @Test
    fun datesAreKeptAsTheirDayInJapan() {
        // 15:30 UTC on the 13th is 00:30 on the 14th in Japan.
        repository.lastBonusGetDate = utc("202007131530")
        // Midnight of the 14th in Japan (UTC+9) is 15:00 UTC on the 13th, so the date read back is
        // the start of its day in Japan and the time of day is dropped.
        assertEquals(utc("202007131500"), repository.lastBonusGetDate)
        repository.removeLastBonusGetDate()
        assertNull(repository.lastBonusGetDate)
    }

    @Test
    fun invitationParamsClearApartFromTheUuidAndAgreement() {
        repository.invitationCd = "I1"
        repository.invitationStatus = 2
        repository.setUUID("u")
        repository.agreementFlag = true
        repository.previewHareImageCountByCdKokyaku = mapOf("A1" to 3, "B2" to 0)

        // Only the invitation code and status are reset, to null and 0; the UUID, the agreement
        // flag and the per-customer preview counts survive.
        repository.removeSavedInvitationLoginParams()

        assertNull(repository.invitationCd)
        assertEquals(0, repository.invitationStatus)
        assertEquals("u", repository.savedUUID)
        assertTrue(repository.agreementFlag)
        assertEquals(mapOf("A1" to 3, "B2" to 0), repository.previewHareImageCountByCdKokyaku)
    }
}
