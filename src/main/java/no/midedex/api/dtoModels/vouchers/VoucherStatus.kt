/*
 * Lists the voucher validation outcomes; each @Json name matches its constant name exactly.
 */
package no.midedex.api.dtoModels.vouchers

import com.squareup.moshi.Json

enum class VoucherStatus {
    @Json(name = "VoucherAvailable")
    VoucherAvailable,

    @Json(name = "NoVouchers")
    NoVouchers,

    @Json(name = "TooHighPrice")
    TooHighPrice,
}
