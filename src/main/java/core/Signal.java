package core;

import androidx.core.os.CancellationSignal;

/**
 * The cancellation signal of a fragment special-effects operation; DataHolder keeps it in the
 * operation's set of running signals.
 */
public class Signal extends CancellationSignal {
}
