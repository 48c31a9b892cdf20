/*
 * Loads bundled JSON assets and turns them into lists: country options and frequently asked
 * questions. Each public method reads an asset file as text and picks one named array from its
 * top-level object. Gson then maps that array into model objects. Any read or parse failure is
 * printed and produces an empty list, so callers never get null.
 */
package com.valvarex.hunted.onboarding_experiment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.julie_help_center.Questions
import com.valvarex.hunted.util.AndroidHelper
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

class DataProvider {

    companion object {
        /**
         * Reads the whole asset as UTF-8 text in one buffer sized by available(); an IOException
         * gives null instead of throwing.
         */
        private fun readAssetFile(fileName: String): String? {
            val json: String?
            try {
                val inputStream: InputStream = AndroidHelper.appContext.assets.open(fileName)
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, Charset.forName("UTF-8"))
            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            }
            return json
        }

        private fun parseCountryOptionsJson(json: String): ArrayList<OptionModel> {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build OptionModel elements.
            val type = object : TypeToken<ArrayList<OptionModel>>() {}.type
            return Gson().fromJson(json, type)
        }

        private fun parseFrequentQuestionJson(json: String): ArrayList<Questions> {
            val type = object : TypeToken<ArrayList<Questions>>() {}.type
            return Gson().fromJson(json, type)
        }

        /**
         * Only the exact string "UK" selects "optionsUK"; every other value, including "uk", reads
         * "optionsUSA".
         */
        fun getCountryOptions(country: String): ArrayList<OptionModel> {
            var obj: ArrayList<OptionModel> = ArrayList()
            try {
                // A missing or malformed file, or a missing array, lands in the catch and leaves
                // the empty list.
                val json = JSONObject(readAssetFile("country_code.json"))
                val jsonArrayData: JSONArray
                obj = if (country == "UK") {
                    jsonArrayData = json.getJSONArray("optionsUK")
                    parseCountryOptionsJson(jsonArrayData.toString())
                } else {
                    jsonArrayData = json.getJSONArray("optionsUSA")
                    parseCountryOptionsJson(jsonArrayData.toString())
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return obj
        }

        /**
         * The asset name comes from the current configuration, so different configurations can
         * ship different question sets, each under a "data" array.
         */
        fun getFrequentQuestions(): ArrayList<Questions> {
            var frequentQuestions: ArrayList<Questions> = ArrayList()
            try {
                val obj = JSONObject(readAssetFile(ConfigurationManager.configuration.fileName))
                val jsonArrayData = obj.getJSONArray("data")

                frequentQuestions = parseFrequentQuestionJson(jsonArrayData.toString())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return frequentQuestions
        }
    }
}
