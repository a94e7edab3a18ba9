package constraints

/** The layout solver's goal row, whose variables are ordered by their weights. */
class GoalRow
