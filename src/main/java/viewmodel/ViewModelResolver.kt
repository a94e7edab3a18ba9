package viewmodel

/**
 * Base of the push SDK's inbox errors.
 */
abstract class ViewModelResolver
