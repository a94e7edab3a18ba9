package app.processing;

/** The owner of an analysis exception handler of kind 1; the handler only checks that it is there. */
public final class Processor {
}
