/*
 * Reads a JSON array of string maps from the app's external cache directory, turns each map into a
 * SenderLocal with eight name entries, and then renders the senders one at a time through
 * SenderGenerator.generatePDF. indexL and lsSender in the companion object hold the state of a
 * run: createImageFrom fills the list and resets the index, and each successful render advances
 * the index and starts the next. Every caller shares these two fields, so each call to
 * createImageFrom and the render chain act on the same list and index.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderLocal
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderNameItem

class SenderParamMapper {
    companion object {
        /**
         * Position in lsSender of the sender being rendered; only createImageFrom resets it and
         * only onSuccess advances it.
         */
        var indexL = 0
        val lsSender = mutableListOf<SenderLocal>()

        fun createImageTest() {
            // When sContext is null the text becomes the empty string; a file that does not exist
            // makes bufferedReader throw rather than yield null.
            val jsonContent = PocketAliceApp.sContext?.let { File(it.externalCacheDir, "data-test-0622.json") }?.bufferedReader()?.use {
                it.readText()
            } ?: ""
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic type List<HashMap<String,
            // String>> at runtime, so Gson builds string maps instead of untyped objects.
            val listType = object : TypeToken<List<HashMap<String, String>>>() {}.type
            createImageFrom(gson.fromJson(jsonContent, listType))
            Log.e("Test", "check")
        }

        private fun createImageFrom(data: List<HashMap<String, String>>) {
            lsSender.clear()
            data.forEachIndexed { index, item ->
                val listName = mutableListOf<SenderNameItem>()
                val sei = item["sei"] ?: ""
                // Always builds eight name entries, one per suffix 1 to 8; for i = 3 it reads
                // mei3, kana3, sei_age_type3, kyusei3, age3 and age_month3. Any missing key
                // becomes an empty string, and all eight share the one sei value.
                for (i in 1..8) {
                    val mei = item["mei$i"] ?: ""
                    val kana = item["kana$i"] ?: ""
                    val p = item["sei_age_type$i"] ?: ""
                    val q = item["kyusei$i"] ?: ""
                    val r = item["age$i"] ?: ""
                    val s = item["age_month$i"] ?: ""
                    val t = SenderNameItem(i, p, sei, mei, kana, q, r, s)
                    listName.add(t)
                }
                // Absent mail_use gives false; "1" gives true and any other integer gives false,
                // while text that is not an integer makes toInt throw.
                val mailUse = item["mail_use"]?.let {
                    it.toInt() == 1
                } ?: false
                // Missing style keys fall back to fixed defaults, whereas missing address, phone
                // and mail keys below become empty strings.
                val cho1 =item["font_color_main"] ?: "e05600"
                val cho2 = item["font_type"] ?: "2"
                val cho3 = item["hoko"] ?: "1"
                val zip1 = item["zip1"] ?: ""
                val zip2 = item["zip2"] ?: ""
                val addr1 = item["address1"] ?: ""
                val addr2 = item["address2"] ?: ""
                val addr3 = item["address3"] ?: ""
                val tel11 = item["tel_type1"] ?: ""
                val tel1_2 = item["tel_type2"] ?: ""
                val tel1_21 = item["tel1_1"] ?: ""
                val tel1_22 = item["tel1_2"] ?: ""
                val tel1_23 = item["tel1_3"] ?: ""
                val tel2_21 = item["tel2_1"] ?: ""
                val tel2_22 = item["tel2_2"] ?: ""
                val tel2_23 = item["tel2_3"] ?: ""
                val mail = item["mail"] ?: ""

                // cho1 is passed by position as the first constructor argument; the sentence date
                // fields are always empty, and the other values come from the map.
                val itemSend = SenderLocal(
                        cho1, font_type = cho2,
                        hoko = cho3,
                        zip1 = zip1,
                        zip2 = zip2,
                        address1 = addr1,
                        address2 = addr2,
                        address3 = addr3,
                        tel_type1 = tel11,
                        tel1_1 = tel1_21,
                        tel1_2 = tel1_22,
                        tel1_3 = tel1_23,
                        tel_type2 = tel1_2,
                        tel2_1 = tel2_21,
                        tel2_2 = tel2_22,
                        tel2_3 = tel2_23,
                        mail_use = mailUse,
                        mail = mail,
                        senderName = listName,
                        sentence_type = "",
                        sentence_year = "",
                        sentence_month = "",
                        sentence_day = "",
                        sentence_nengo_text = ""
                )
                val fileName1 = item["filename1"]
                val fileName2 = item["filename2"]
                // A missing filename key is interpolated as the text null, so filename1 "a" with
                // no filename2 gives "a_null.png", while "a" and "b" give "a_b.png".
                itemSend.testFileName = "${fileName1}_$fileName2.png"
                lsSender.add(itemSend)
            }
            // Resetting the index before starting the chain makes rendering begin with the first
            // sender of the new list.
            indexL = 0
            doCreateSenderImage()
        }

        // Generates the images one after another, moving on to the next sender when one is done
        fun doCreateSenderImage() {
            // Nothing happens when sContext is null or indexL has reached the end of the list,
            // which is how the chain stops after the last sender.
            PocketAliceApp.sContext?.let { context ->
                if (indexL < lsSender.size) {
                    // Generation runs on a new thread and the result arrives on the main thread,
                    // so indexL is only advanced on the main thread.
                    SenderGenerator.generatePDF(context, lsSender[indexL])
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DisposableSingleObserver<SenderLocal>() {
                                override fun onSuccess(t: SenderLocal) {
                                    Log.e("D", "doCreateSenderImage Done index: $indexL")
                                    indexL += 1
                                    doCreateSenderImage()
                                }

                                // An error only logs: indexL is not advanced and
                                // doCreateSenderImage is not called again, so the senders after
                                // the failed one are not rendered.
                                override fun onError(e: Throwable) {
                                    Log.e("D", "onError ${e.message}")
                                }

                            })
                }
            }
        }
    }
}
