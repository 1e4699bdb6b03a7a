package no.midedex.api.oauth

/**
 * Errors you may face while following the device code flow.
 *
 * @see description Convert the error to a human-readable description.
 */
enum class DeviceCodeError {
  /**
   * An error occurred while working with the network.
   */
  NetworkError,

  /**
   * Access was denied for the user.
   */
  AccessDenied,

  /**
   * The request was made with an invalid configuration.
   */
  InvalidConfig,

  /**
   * The device code is invalid.
   */
  CodeError,

  /**
   * The pin is invalid.
   */
  PinError;
}
