/*
 * Checks whether a string parses as a JSON object.
 */
package app.json

import org.json.JSONObject

object JsonValidator {
    fun isValidJSON(jsonString: String): Boolean {
        // An empty string is rejected without attempting a parse.
        if (jsonString.isEmpty()) {
            return false
        }

        var valid = false
        try {
            // A top-level array such as "[1]" throws here, so it counts as invalid.
            JSONObject(jsonString)
            valid = true
        } catch (e: Exception) {
            // Not valid JSON
        }

        return valid
    }
}
