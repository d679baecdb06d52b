package jp.co.telderel.pocketalice.family.common.url

/**
 * Neither host ends with a slash, so every path appended in Urls starts with "/".
 * Each host is a setting (a system property), the given host being the default.
 */
object EnvUrls {
    val POCKET_ALICE_WEB: String = System.getProperty("pocketalice.web.url", "https://web.portrait-co.example")

    val SMILE_ALICE_WEB: String = System.getProperty("pocketalice.smile_web.url", "https://points.portrait-co.example")
}
