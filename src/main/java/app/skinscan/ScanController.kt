package app.skinscan

/** Takes the result of a skin scan. */
interface ScanController {
    fun onResult(result: ScanResult)
}

/** A finished skin scan's result: the analysis data the SDK handed back. */
class ScanResult(val data: Any?)
