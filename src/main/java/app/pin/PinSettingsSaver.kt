/*
 * Puts the PIN through the state's api with PurchasePinSubmitter and collects the emissions into a
 * ResumableTask built from the state and the PIN.
 */
package app.pin

import app.swimlane.ResumableTask

class PinSettingsSaver(private val viewModel: PinViewModel,
                       private val pin: String,
) {

    suspend operator fun invoke() {
        viewModel.state.api.put("PinSettingsRepository", PurchasePinSubmitter(pin))
            .collect(
                ResumableTask(
                    viewModel.state,
                    pin
                )
            )
    }

}
