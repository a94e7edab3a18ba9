package camera

/** One capture session of a camera. */
class CaptureSession
