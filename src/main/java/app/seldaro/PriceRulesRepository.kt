package app.seldaro

/** Where the price display rules come from; `GetPriceDisplayRulesUseCase` holds it and calls nothing on it. */
class PriceRulesRepository
