package usecase

/** Deletes the face image of a skin analysis result from the app's storage. */
class DeleteFaceImageFromDiskUseCase
