/*
 * Fetches the user's smile point history and turns each entry into a HistoryInfo for display.
 * getHistory builds a request with the login token and maps the response list through
 * historyInstance. It passes the resulting PointHistory to the caller's observer and sets no
 * schedulers. historyInstance formats dates with the local toDate function and fills defaults for
 * missing fields.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.util.Log
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.github.SmileHistoryRepository
import jp.co.telderel.pocketalice.family.data.smile_exchange.SmileHistoryRequestFactory
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseSmileHistory
import jp.co.telderel.pocketalice.family.domain.model.smile_point.history.HistoryInfo
import jp.co.telderel.pocketalice.family.domain.model.smile_point.history.PointHistory
import javax.inject.Inject

class SmileHistoryUseCaseImpl @Inject constructor(
    private val repository: SmileHistoryRepository,
    val loginUseCase: LoginUseCase
) : SmileHistoryUseCase {

    override fun getHistory(subscriver: SingleObserver<PointHistory>) {
        repository.getSmilePointHistory(
            SmileHistoryRequestFactory(
                kn_token =
                loginUseCase.getToken()
            ).create()
        )
            .map { PointHistory(historyInstance(it.point_rireki_list)) }
            .subscribe(subscriver)
    }

    private fun historyInstance(
        jsonList: List<ResponseSmileHistory.History>?
    ): List<HistoryInfo> {

        // A null value yields an empty string. With isRequiredTime, a 17-digit timestamp down to
        // milliseconds becomes date and time on two lines. Otherwise an 8-digit date is
        // reformatted and wrapped as a new line plus "(yyyy.MM.dd)".
        val toDate = fun(long: Long?, isRequiredTime: Boolean): String {
            return long?.toString()?.let { longString ->
                Log.d("dfafsadfsd", longString)
                if (isRequiredTime) {
                    DateUtil.toDateString(
                        longString,
                        "yyyyMMddHHmmssSSS",
                        "yyyy.MM.dd\nHH:mm:ss"
                    )
                } else {
                    "\n(" + DateUtil.toDateString(
                        longString,
                        "yyyyMMdd",
                        "yyyy.MM.dd"
                    ) + ")"
                }
            } ?: ""
        }

        val instance = fun(json: ResponseSmileHistory.History): HistoryInfo {
            // The point time comes first, followed by the expiry date in parentheses on its own
            // line. A null expiry adds nothing.
            val date = toDate(json.ym_point, true) + toDate(json.ym_kigen?.toLong(), false)

            // Missing points become 0, and missing reason and content fall back to fixed
            // placeholder texts.
            return HistoryInfo(
                date,
                json.qn_point ?: 0,
                json.kj_riyu ?: "empty reason",
                json.kj_naiyo ?: "empty history"
            )
        }

        // A null history list gives an empty list.
        return jsonList?.map { instance(it) } ?: listOf()
    }
}
