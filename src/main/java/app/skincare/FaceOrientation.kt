package app.skincare

/** Which way the face turns, from the camera's view. */
enum class FaceOrientation { FACE_LEFT, FACE_FRONT, FACE_RIGHT }
