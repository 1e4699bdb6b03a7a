/*
 * Voucher count with its validation result; canUseVoucher requires at least one voucher and a
 * VoucherAvailable status.
 */
package no.midedex.api.models.vouchers

import no.midedex.api.dtoModels.vouchers.VoucherStatus

data class VoucherInfo(val freeRentalVoucherCount: Int, val validationStatus: VoucherStatus?, val validationMessage: String?) {
    fun canUseVoucher(): Boolean {
        return freeRentalVoucherCount > 0 && validationStatus == VoucherStatus.VoucherAvailable
    }
}
