package usecase

/**
 * Scope of the missing-permission screen's choice of close-confirmation texts ([DialogTextRes]).
 */
class CloseDialogDescriptionUseCase
