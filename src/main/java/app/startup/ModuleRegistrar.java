package app.startup;

import java.util.HashMap;

import v4.ComponentHost;

public final class ModuleRegistrar {

    /**
     * If checkState throws, this instance is never added to the host's listeners.
     */
    public ModuleRegistrar(ComponentHost context) {
        new HashMap<>();

        // se registra en el host tras comprobar su estado
        context.checkState();
        context.listeners.add(this);
    }
}
