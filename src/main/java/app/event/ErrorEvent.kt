package app.event

import app.resource.ErrorInfo
import com.talsarex.seldaro.util.Consumable

/** A load error posted once to the try-on's screens (the `Consumable` its fragments observe). */
typealias ErrorEvent = Consumable<ErrorInfo>
