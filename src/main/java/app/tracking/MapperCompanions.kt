package app.tracking

/** The mappers' companion objects; they declare no members. */
class AddToCartEventMapperCompanion

class WishlistEventMapperCompanion
