/*
 * Turns a JSON array into a list using a Gson built for that call, with custom boolean and int
 * adapters; any non-array value yields an empty immutable list instead of failing.
 */
package com.evdevex.circleharmony.data.source.remote.parser

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.evdevex.library.net.json.TypeAdapterBoolean
import java.lang.reflect.Type
import java.util.Collections

/**
 * Parses JSON arrays with lenient boolean/int handling; anything that is not an array becomes an empty list.
 */
class ArraySecurityAdapter : JsonDeserializer<List<*>> {

  override fun deserialize(
          json: JsonElement,
          typeOfT: Type?,
          context: JsonDeserializationContext?
  ): List<*> {
    return if (json.isJsonArray) {
      // Built fresh on each call, so adapters registered on the outer Gson never apply to the
      // elements; only the registrations below do.
      val gson = GsonBuilder().apply {
        serializeNulls()
        registerTypeAdapterFactory(TypeAdapters.newFactory(Boolean::class.java, Boolean::class.javaObjectType,
                TypeAdapterBoolean() as TypeAdapter<Boolean>
        ))
        // Int::class.java is the primitive int, so only int fields use the default-0 adapter.
        registerTypeAdapter(Int::class.java, IntDefault0Adapter())
      }.create()
      gson.fromJson<List<*>>(json, typeOfT)
    } else {
      Collections.emptyList<Nothing>()
    }
  }
}
