package app.constants;

/** The companion of {@link SharedConstants}; nothing calls a member of it. */
public final class SharedConstantsCompanion {
}
