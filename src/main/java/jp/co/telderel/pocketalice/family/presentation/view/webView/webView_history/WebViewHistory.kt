/*
 * Walks a WebView back-forward list from the current entry toward older ones to count the back
 * steps needed to reach a page with a different host and path.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView.webView_history

import android.webkit.WebBackForwardList

import java.net.URI

class WebViewHistory (val history: WebBackForwardList) {

    fun numberOfBackTimesToDifferentCurrentPage(): NumberOfBackTimes {
        for (i in 1..history.currentIndex) {
            val historyPreIndex = history.currentIndex - i
            val historyItem = history.getItemAtIndex(historyPreIndex)
            val uri = URI(historyItem.url)

            val now = history.currentItem
            val nowUri = URI(now?.url)

            // Query strings and fragments are ignored, so entries that differ only there count as
            // the same page; with none different, NOT_FOUND (zero) is returned.
            if (uri.host + uri.path != nowUri.host + nowUri.path) return NumberOfBackTimes(i)
        }
        return NumberOfBackTimes.NOT_FOUND
    }
}
