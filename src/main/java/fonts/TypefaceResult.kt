package fonts

import android.graphics.Typeface

/** A font request's result: the [typeface], or a non-zero [resultCode]. */
class TypefaceResult(@JvmField val typeface: Typeface, @JvmField val resultCode: Int)
