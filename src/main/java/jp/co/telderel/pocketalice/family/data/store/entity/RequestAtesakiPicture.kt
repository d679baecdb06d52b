/*
 * Holds one addressed-picture request's values: file, font, split postal code, three address
 * lines, company details and an AtenaItem; only kanri_code has a default, null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class RequestAtesakiPicture(
        val file_name: String?,
        val font_code: String?,
        val zip1: String?,
        val zip2: String?,
        val address1: String?,
        val address2: String?,
        val address3: String?,
        val company_name: String?,
        val department_name: String?,
        val position_name: String?,
        val atena_list: AtenaItem?,
        val kanri_code: String? = null
)
