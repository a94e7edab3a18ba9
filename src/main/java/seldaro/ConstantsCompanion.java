package seldaro;

/** The companion of {@link SeldaRoConstants}; nothing calls a member of it. */
public final class ConstantsCompanion {
}
