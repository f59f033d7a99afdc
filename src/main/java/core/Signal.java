package core;

/**
 * The cancellation signal of a fragment special-effects operation; DataHolder keeps it in the
 * operation's set of running signals.
 */
public class Signal {
}
