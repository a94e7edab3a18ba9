package facerotation

import app.skincare.FaceOrientation

/**
 * Tells the face's direction from the head's yaw in degrees: within [frontalLimit] either way it
 * faces the camera; a negative yaw turns it left, a positive one right.
 */
class GetFaceRotationUseCase(private val frontalLimit: Float = 10f) {
    fun directionOf(headRotationDegree: Float): FaceOrientation = when {
        headRotationDegree < -frontalLimit -> FaceOrientation.FACE_LEFT
        headRotationDegree > frontalLimit -> FaceOrientation.FACE_RIGHT
        else -> FaceOrientation.FACE_FRONT
    }
}
