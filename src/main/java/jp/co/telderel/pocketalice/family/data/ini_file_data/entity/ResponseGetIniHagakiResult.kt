/*
 * One list entry of ResponseGetIniHagaki; all three fields are required.
 */
package jp.co.telderel.pocketalice.family.data.ini_file_data.entity

data class ResponseGetIniHagakiResult(
        val cd_syohin: Int,
        val kj_syohin: String,
        val mn_baika_zeinuki: Int
)
