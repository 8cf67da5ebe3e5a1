/*
 * Gson deserializer for int values that yields 0 when the JSON text is empty or cannot be parsed
 * as an integer.
 */
package com.evdevex.circleharmony.data.source.remote.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads an int, falling back to 0 for empty or non-numeric values.
 */
class IntDefault0Adapter : JsonDeserializer<Int> {

  override fun deserialize(
    json: JsonElement,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): Int {
    return if (json.asString == "") {
      0
    } else {
      // A quoted "3.7" or "abc" throws NumberFormatException here and becomes 0, while "12" gives
      // 12.
      try {
        json.asInt
      } catch (e: NumberFormatException) {
        0
      }
    }
  }
}
