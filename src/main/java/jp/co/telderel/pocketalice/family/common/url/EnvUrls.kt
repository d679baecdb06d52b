package jp.co.telderel.pocketalice.family.common.url

/**
 * Neither host ends with a slash, so every path appended in Urls starts with "/".
 */
object EnvUrls {
    const val POCKET_ALICE_WEB = "https://web.portrait-co.example"

    const val SMILE_ALICE_WEB = "https://points.portrait-co.example"
}
