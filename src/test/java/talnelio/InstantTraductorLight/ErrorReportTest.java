/*
 * Logs an error through ErrorLog and looks for its report among the requests the report server has
 * received. With reports on, the report arrives in a fixed form that carries the stack trace. With
 * them off, nothing reaches the server.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import logging.ErrorLog;
import server.StandIn;

public class ErrorReportTest extends SyncTestBase {
    static List<String> reports(StandIn server) {
        // Only reports with this test's tag count, which leaves out reports of errors logged
        // during start-up.
        return server.received.stream().filter(r -> r.startsWith("InfoError") && r.contains("cadSegui=Error_Prueba:Metodo,")).collect(Collectors.toList());
    }

    @Test
    public void withErrorReportsOnALoggedErrorReachesTheReportServer() {
        launch();
        ErrorLog.log("Error_Prueba:Metodo", Log.getStackTraceString(new IllegalStateException("fallo de prueba")));
        // the reports of the errors logged while starting go first, one at a time
        assertTrue(waitFor(() -> reports(standIn).size() == 1));
        String report = reports(standIn).get(0);
        assertTrue(report, report.startsWith("InfoError {App=LanguageTranslatorFast, cadSegui=Error_Prueba:Metodo, InfoExtra=LanguageTranslatorFast , 3.21 , "));
        // The trace's first frame is in this test class, because the exception is created here.
        assertTrue(report, report.contains("pilaError=java.lang.IllegalStateException: fallo de prueba\n\tat talnelio.InstantTraductorLight.ErrorReportTest."));
    }

    @Test
    public void withErrorReportsOffNothingIsSent() throws Exception {
        // as in a new process, until the config server has answered
        ErrorLog.instance = null;
        // Both statics are cleared so that no ErrorLog set up by an earlier test handles this
        // error.
        ErrorLog.reporter = null;
        launchWith("ConfigInfoError=false:false");
        ErrorLog.log("Error_Prueba:Metodo", Log.getStackTraceString(new IllegalStateException("fallo de prueba")));
        // A fixed 1.5 s wait is used because the absence of requests cannot be polled for;
        // received must stay empty, start-up reports included.
        Thread.sleep(1500);
        assertEquals("[]", ownStandIn.received.toString());
    }
}
