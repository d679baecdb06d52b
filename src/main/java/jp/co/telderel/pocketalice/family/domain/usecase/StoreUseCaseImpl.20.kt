package jp.co.telderel.pocketalice.family.domain.usecase

import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil

// Nested types that model rapid and express shipping eligibility by date.
class StoreUseCaseImpl(
  private val storeRepository: StoreRepository,
  private val recentPicturesRepository: RecentPicturesRepository
) : StoreUseCase {
  
  companion object
  
  sealed class RapidShipTypeModel {
    
    abstract val date: String
    
    data class RapidAndExpress(
      override val date: String
    ) : RapidShipTypeModel()
    
    data class ExpressOnly(
      override val date: String
    ) : RapidShipTypeModel()
    
    data class Normal(
      override val date: String
    ) : RapidShipTypeModel()
    
    companion object {
      
      // Calendar month is zero-based: 11 is December.
      private fun getExpressOnlyThreshold(): Date {
        // set() leaves seconds and milliseconds as the instance already held them.
        return DateUtil.calendarInstance.apply {
          set(2019, 11, 27, 0, 0)
        }.time
      }
      
      fun from(now: Date, shippingDate: String): RapidShipTypeModel {
        DateUtil.calendarInstance.time = now
        // The subtype is chosen by the sign of diffDays(threshold, now). shippingDate is passed
        // through unchanged; only the subtype differs.
        return when {
          DateUtil.diffDays(getExpressOnlyThreshold(), now) < 0 ->
            RapidAndExpress(shippingDate)
          DateUtil.diffDays(getExpressOnlyThreshold(), now) == 0 ->
            ExpressOnly(shippingDate)
          // The three sign tests cover every integer result, so the throw below runs only for a
          // value none of them match.
          DateUtil.diffDays(getExpressOnlyThreshold(), now) > 0 ->
            Normal(shippingDate)
          else ->
            throw IllegalStateException()
        }
      }
    }
  }
  
}
