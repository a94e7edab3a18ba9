package productsearch

/** Handed to the scanner's dialogs with the EAN check; they call nothing on it yet. */
class ValidateEanUseCase
