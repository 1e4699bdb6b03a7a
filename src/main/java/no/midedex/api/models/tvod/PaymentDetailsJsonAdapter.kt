/*
 * Writes PaymentDetails as a JSON object with the keys assetId, assetPrice and
 * useFreeRentalVoucher, in that order. Both numeric fields share one Int adapter, and the flag
 * uses one Boolean adapter. Reading gathers each field into a nullable local, skips keys it does
 * not recognise, and builds PaymentDetails only after the object is closed.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentDetails>() {
	/**
	 * The key order here fixes the indices selectName returns below: 0 is assetId, 1 is assetPrice
	 * and 2 is useFreeRentalVoucher. Reordering the keys means updating the when branches too.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("assetId", "assetPrice", "useFreeRentalVoucher")
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "assetId")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "useFreeRentalVoucher")
	override fun toJson(writer: JsonWriter, value_: PaymentDetails?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("assetId")
		intAdapter.toJson(writer, value_.assetId)
		writer.name("assetPrice")
		intAdapter.toJson(writer, value_.assetPrice)
		writer.name("useFreeRentalVoucher")
		booleanAdapter.toJson(writer, value_.useFreeRentalVoucher)
		writer.endObject()
	}
	override fun toString(): String = "GeneratedJsonAdapter(PaymentDetails)"
	override fun fromJson(reader: JsonReader): PaymentDetails {
		reader.beginObject()
		var assetId: Int? = null
		var assetPrice: Int? = null
		var useFreeRentalVoucher: Boolean? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					assetId = intAdapter.fromJson(reader)
					if (assetId == null) {
						throw Util.unexpectedNull("assetId", "assetId", reader)
					}
				}
				// An explicit null for any field throws at once, while a repeated key simply
				// overwrites the earlier value.
				1 -> assetPrice = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("assetPrice", "assetPrice", reader)
				
				2 -> useFreeRentalVoucher = booleanAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("useFreeRentalVoucher", "useFreeRentalVoucher", reader)
			}
		}
		reader.endObject()
		// A local that is still null means its key was absent. The first absent one, checked in
		// argument order, raises the missing-property error.
		return PaymentDetails(
			assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
			assetPrice = assetPrice ?: throw Util.missingProperty("assetPrice", "assetPrice", reader),
			useFreeRentalVoucher = useFreeRentalVoucher ?: throw Util.missingProperty("useFreeRentalVoucher", "useFreeRentalVoucher", reader)
		)
	}
}
