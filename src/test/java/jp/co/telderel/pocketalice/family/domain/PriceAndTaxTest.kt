/*
 * Checks tax-included prices: Tax adds a tax part rounded by a TaxCalc rule, TaxCalc.of reads the
 * rule's name, and StoreUseCaseImpl takes rate and rule from the memory cache, falling back to the
 * ini file. storeUseCase wires a use case in which only the cache and the ini repository are given
 * answers. iniReads counts every ini call, so a test can tell which source the price came from.
 */
package jp.co.telderel.pocketalice.family.domain

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.discount.DiscountSyohin
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseGetIniKey
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseIniTax
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax.TaxCalc
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Tax-included prices: the rounding of the tax part, and where the store takes rate and rule from. */
class PriceAndTaxTest {

    @Test
    fun onlyTheTaxPartIsRoundedByTheConfiguredRule() {
        // 1006 × 0.08 = 80.48 and 1019 × 0.08 = 81.52; 1001 × 0.1 = 100.1 (ceil: 101)
        assertEquals(listOf(1086, 1087, 1086), TaxCalc.values().map { Tax(1006, 0.08, it).priceIncludeTax })
        // 1019 × 0.08 = 81.52 separates ROUND from FLOOR: floor gives 81 (1100), while ceil and
        // round both give 82 (1101).
        assertEquals(listOf(1100, 1101, 1101), TaxCalc.values().map { Tax(1019, 0.08, it).priceIncludeTax })
        // CEIL leaves an exact product as it is: 1000 × 0.1 gives 100, so the result is 1100.
        assertEquals(1100, Tax(1000, 0.1, TaxCalc.CEIL).priceIncludeTax)
        assertEquals(0, Tax(0, 0.1, TaxCalc.CEIL).priceIncludeTax)
    }

    @Test
    fun ruleNamesAreTheIniFilesExactLowerCaseWords() {
        assertEquals(listOf(TaxCalc.FLOOR, TaxCalc.CEIL, TaxCalc.ROUND), listOf("floor", "ceil", "round").map(TaxCalc::of))
        // Names are matched exactly, so upper case, a leading space or an empty name all make of
        // fail.
        listOf("FLOOR", " round", "").forEach {
            assertFalse(runCatching { TaxCalc.of(it) }.isSuccess)
        }
    }

    /**
     * Counts calls to both ini methods. JUnit makes a new instance for each test, so each test
     * starts from 0.
     */
    private var iniReads = 0

    private fun storeUseCase(cached: TaxEntity?): StoreUseCaseImpl {
        val ini = fake<IniFileDataRepository>(
            "getIniTax" to { _ -> iniReads++; Single.just(ResponseIniTax("0.08")) },
            "getIniKey" to { args -> iniReads++; assertEquals("TAX_CALC", args[0]); Single.just(ResponseGetIniKey("floor")) }
        )
        val memory = fake<AppMemoryCachedRepository>("getTaxRatePair" to { _ -> cached })
        return StoreUseCaseImpl(fake(), fake(), memory, fake(), fake(), fake(), ini, fake(), fake(), fake(), fake())
    }

    @Test
    fun cachedRateAndRuleWinOverTheIniFile() {
        // The cache's 0.1 with ceil turns 1001 × 0.1 = 100.1 into 101, giving 1102. The ini's 0.08
        // with floor would give 1081.
        assertEquals(1102, storeUseCase(TaxEntity("0.1", "ceil")).getTotalPriceIncludeTax(1001).blockingGet())
        assertEquals(0, iniReads)
    }

    @Test
    fun withoutACacheBothComeFromTheIniFile() {
        // The ini's rate 0.08 with floor turns 80.48 into 80, giving 1086.
        assertEquals(1086, storeUseCase(null).getTotalPriceIncludeTax(1006).blockingGet())
        // One read for the rate and one for the rule.
        assertEquals(2, iniReads)
    }

    @Test
    fun discountLinesGetATaxIncludedPriceAndKeepTheirQuantityRange() {
        val priced = storeUseCase(TaxEntity("0.1", "floor"))
            .getTotalPriceDiscountSyohin(DiscountSyohin(priceWithoutTax = -505, min = 2, max = 10)).blockingGet()
        // floor(-50.5) = -51: a discount's tax is rounded away from zero under FLOOR
        assertEquals(listOf(-505, -556, 2, 10), listOf(priced.priceWithoutTax, priced.priceWithTax, priced.min, priced.max))
    }
}
