/*
 * Reads and writes the four EndpointDiscovery types as JSON objects with Moshi. Scenarios holds a
 * list of Scenario and Configuration a list of Resource, and those list adapters come from the
 * Moshi instance passed in. Each fromJson walks the object's keys once, matching names by index
 * through a prebuilt Options and keeping each value in a nullable local. Unknown keys are skipped,
 * and the object is built only after endObject, so a missing key throws there. toJson writes the
 * keys in a fixed order and throws on a null value.
 */
package no.midedex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/*
 * The JSON adapters Moshi's code generation writes for the @JsonClass(generateAdapter = true)
 * classes of EndpointDiscovery; Moshi finds them by these names. Every field is required.
 */

class EndpointDiscovery_ScenariosJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointDiscovery.Scenarios>() {
    /**
     * Options encodes the key names once so selectName can return an index: 0 for "scenarios", or
     * -1 for any other key.
     */
    private val options = JsonReader.Options.of("scenarios")
    /**
     * The list adapter is looked up once, when the adapter is built. The last argument only names
     * the property in error messages.
     */
    private val listOfScenarioAdapter: JsonAdapter<List<EndpointDiscovery.Scenario>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EndpointDiscovery.Scenario::class.java), emptySet(), "scenarios")

    override fun toString() = "GeneratedJsonAdapter(EndpointDiscovery.Scenarios)"

    /**
     * Trace: {"scenarios":[…],"x":1} reads the list, skips "x" and returns. {} throws
     * missingProperty, and {"scenarios":null} throws unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): EndpointDiscovery.Scenarios {
        // Null means the key has not been seen yet. If the key appears twice, the later value
        // overwrites the earlier one.
        var scenarios: List<EndpointDiscovery.Scenario>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once, so a null can never reach the constructor.
                0 -> scenarios = listOfScenarioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarios", "scenarios", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // This consumes the closing brace before the presence check, leaving the reader past the
        // object.
        reader.endObject()
        return EndpointDiscovery.Scenarios(scenarios ?: throw Util.missingProperty("scenarios", "scenarios", reader))
    }

    override fun toJson(writer: JsonWriter, value_: EndpointDiscovery.Scenarios?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("scenarios")
        listOfScenarioAdapter.toJson(writer, value_.scenarios)
        writer.endObject()
    }
}

class EndpointDiscovery_ScenarioJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointDiscovery.Scenario>() {
    /**
     * Index 0 is "scenarioName" and index 1 is "discoverySchema". The keys may arrive in either
     * order.
     */
    private val options = JsonReader.Options.of("scenarioName", "discoverySchema")
    /**
     * One String adapter serves both fields, even though it is labelled with the first field's
     * name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "scenarioName")

    override fun toString() = "GeneratedJsonAdapter(EndpointDiscovery.Scenario)"

    override fun fromJson(reader: JsonReader): EndpointDiscovery.Scenario {
        var scenarioName: String? = null
        var discoverySchema: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty string is accepted here. Only a JSON null or an absent key fails.
                0 -> scenarioName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioName", "scenarioName", reader)
                1 -> discoverySchema = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discoverySchema", "discoverySchema", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The arguments are checked in order, so when both keys are missing the error names
        // scenarioName.
        return EndpointDiscovery.Scenario(
            scenarioName = scenarioName ?: throw Util.missingProperty("scenarioName", "scenarioName", reader),
            discoverySchema = discoverySchema ?: throw Util.missingProperty("discoverySchema", "discoverySchema", reader),
        )
    }

    /**
     * scenarioName is always written first, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value_: EndpointDiscovery.Scenario?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("scenarioName")
        stringAdapter.toJson(writer, value_.scenarioName)
        writer.name("discoverySchema")
        stringAdapter.toJson(writer, value_.discoverySchema)
        writer.endObject()
    }
}

class EndpointDiscovery_ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointDiscovery.Configuration>() {
    /**
     * This adapter has the same shape as the Scenarios adapter, but for a "resources" list.
     */
    private val options = JsonReader.Options.of("resources")
    private val listOfResourceAdapter: JsonAdapter<List<EndpointDiscovery.Resource>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EndpointDiscovery.Resource::class.java), emptySet(), "resources")

    override fun toString() = "GeneratedJsonAdapter(EndpointDiscovery.Configuration)"

    override fun fromJson(reader: JsonReader): EndpointDiscovery.Configuration {
        var resources: List<EndpointDiscovery.Resource>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list throws, but an empty list [] is accepted and gives a Configuration
                // with no resources.
                0 -> resources = listOfResourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resources", "resources", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return EndpointDiscovery.Configuration(resources ?: throw Util.missingProperty("resources", "resources", reader))
    }

    override fun toJson(writer: JsonWriter, value_: EndpointDiscovery.Configuration?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("resources")
        listOfResourceAdapter.toJson(writer, value_.resources)
        writer.endObject()
    }
}

class EndpointDiscovery_ResourceJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointDiscovery.Resource>() {
    /**
     * Index 0 is "resourceId", 1 is "uriHost" and 2 is "uriStem". Any other key returns -1 and is
     * skipped.
     */
    private val options = JsonReader.Options.of("resourceId", "uriHost", "uriStem")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resourceId")

    override fun toString() = "GeneratedJsonAdapter(EndpointDiscovery.Resource)"

    override fun fromJson(reader: JsonReader): EndpointDiscovery.Resource {
        var resourceId: String? = null
        var uriHost: String? = null
        var uriStem: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The three string fields share one adapter. Each field rejects a JSON null
                // separately.
                0 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId", "resourceId", reader)
                1 -> uriHost = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uriHost", "uriHost", reader)
                2 -> uriStem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uriStem", "uriStem", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The check order is resourceId, then uriHost, then uriStem, so the first absent one in
        // that order names the error.
        return EndpointDiscovery.Resource(
            resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resourceId", reader),
            uriHost = uriHost ?: throw Util.missingProperty("uriHost", "uriHost", reader),
            uriStem = uriStem ?: throw Util.missingProperty("uriStem", "uriStem", reader),
        )
    }

    /**
     * Writes resourceId, uriHost and uriStem in that order.
     */
    override fun toJson(writer: JsonWriter, value_: EndpointDiscovery.Resource?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("resourceId")
        stringAdapter.toJson(writer, value_.resourceId)
        writer.name("uriHost")
        stringAdapter.toJson(writer, value_.uriHost)
        writer.name("uriStem")
        stringAdapter.toJson(writer, value_.uriStem)
        writer.endObject()
    }
}
