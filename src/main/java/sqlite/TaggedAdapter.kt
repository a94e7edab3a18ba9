package sqlite

/** Hands a store on to its users under one type; [delegate] is the store itself. */
class TaggedAdapter(@JvmField val delegate: Any?)
