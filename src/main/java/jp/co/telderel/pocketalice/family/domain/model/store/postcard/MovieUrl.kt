/*
 * Parses a string as java.net.URL, so malformed input throws at from(), and hands it on as an
 * Android Uri.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.postcard

import android.net.Uri

import java.net.URL

class MovieUrl private constructor(private val url: URL) {

    companion object {
        fun from(from: String): MovieUrl {
            return MovieUrl(URL(from))
        }
    }

    fun toUri(): Uri {
        return Uri.parse(url.toString())
    }
}
