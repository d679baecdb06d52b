package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * The answer to a request for address pictures: 0 in cdResult means the pictures are being made.
 */
data class MakeAtesakiPisctureResult(
    val cdResult: Int?,
    val kjMessage: String?
)
