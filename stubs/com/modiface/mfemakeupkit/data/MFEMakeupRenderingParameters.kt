// Stand-in for the make-up engine's rendering parameters (the app only sets the defaults).
package com.modiface.mfemakeupkit.data

class MFEMakeupRenderingParameters
