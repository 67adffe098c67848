/*
 * Converts an org.json JSONObject into plain Kotlin maps and lists. It recurses through nested
 * objects and arrays, so no JSON container types remain in the result. Scalar values are kept
 * exactly as the library returns them.
 */
package app.notification

import org.json.JSONArray
import org.json.JSONObject

/**
 * Responsible for converting JSON data into a Map.
 */
internal object JsonMapper {

    @JvmStatic
    fun toMap(json: JSONObject) : Map<String, Any> {
        return if (json !== JSONObject.NULL) {
            jsonObjectToMap(json)
        } else {
            HashMap()
        }
    }

    private fun jsonArrayToList(array: JSONArray): List<Any> {
        val list: MutableList<Any> = ArrayList()
        // Walks by index in order, so the list keeps the array's element order; an empty array
        // gives an empty list.
        for (i in 0 until array.length()) {
            var value = array[i]
            if (value is JSONArray) {
                value = jsonArrayToList(value)
            } else if (value is JSONObject) {
                value = jsonObjectToMap(value)
            }
            list.add(value)
        }
        return list
    }

    private fun jsonObjectToMap(obj: JSONObject): Map<String, Any> {
        // Backed by a HashMap, so the result does not keep the object's key order.
        val map: MutableMap<String, Any> = HashMap()
        val keysItr = obj.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            var value = obj[key]
            if (value is JSONArray) {
                value = jsonArrayToList(value)
            } else if (value is JSONObject) {
                value = jsonObjectToMap(value)
            }
            map[key] = value
        }
        return map
    }
}
