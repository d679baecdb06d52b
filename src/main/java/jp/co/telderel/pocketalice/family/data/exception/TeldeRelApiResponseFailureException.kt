/*
 * Runtime exception carrying an optional BaseResponseError, whose string form becomes the message;
 * the helpers below classify it by its data.kb_error code.
 */
package jp.co.telderel.pocketalice.family.data.exception

import jp.co.telderel.pocketalice.family.data.BaseResponseError

class TeldeRelApiResponseFailureException(
  val error: BaseResponseError? = null
) : RuntimeException(error?.toString()) {

  fun isNotFoundMemberError(): Boolean {
    // Null-safe: true only if kb_error ends in -101, since the $ anchors the match at the end.
    val kbError = error?.data?.kb_error
    return (kbError != null) && NOT_FOUND_MEMBER_KB_ERROR_CODE_ERROR_SPECIFIC_REGEX.toRegex()
      .containsMatchIn(kbError)
  }

  fun isImageExpiredError(): Boolean {
    // Substring test, so any kb_error containing B15-103 counts.
    return error?.data?.kb_error?.contains(IMAGE_EXPIRED_ERROR) ?: false
  }

  companion object {
    private const val NOT_FOUND_MEMBER_KB_ERROR_CODE_ERROR_SPECIFIC_REGEX = "-101$"
    private const val IMAGE_EXPIRED_ERROR = "B15-103"
  }
}
