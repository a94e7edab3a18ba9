package devtools

import app.device.BuildVariant

/** The developer-mode settings; the variant they apply to is the one the app was built as. */
class DevMode(val buildVariant: BuildVariant)
