/*
 * Gives Gson the List<String> type for the legacy region names.
 */
package com.pritefen.db

import com.google.gson.reflect.TypeToken

internal open class RegionNamesTypeToken : TypeToken<List<String>>()
