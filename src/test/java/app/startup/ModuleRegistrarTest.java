/*
 * Checks that a ModuleRegistrar adds itself to the host's listeners when it is built, and that
 * building one against a host marked deleted throws IllegalStateException and adds nothing.
 */
package app.startup;

import static org.junit.Assert.*;

import org.junit.Test;

import v4.ComponentHost;

public class ModuleRegistrarTest {

    @Test public void registersWithALiveHostOnly() {
        ComponentHost host = new ComponentHost();
        ModuleRegistrar registrar = new ModuleRegistrar(host);
        assertEquals(1, host.listeners.size());
        assertSame(registrar, host.listeners.get(0));
        host.deleted = true;
        try {
            new ModuleRegistrar(host);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(1, host.listeners.size());
    }
}
