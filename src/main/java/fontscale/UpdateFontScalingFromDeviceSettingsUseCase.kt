package fontscale

/**
 * Marks the font-scale step of the main screen's resume, which maps the device font scale to the
 * web view's text zoom.
 */
class UpdateFontScalingFromDeviceSettingsUseCase
