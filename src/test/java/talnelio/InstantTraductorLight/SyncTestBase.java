package talnelio.InstantTraductorLight;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;

import org.junit.After;

import server.StandIn;

import static java.nio.charset.StandardCharsets.UTF_8;

/* For the tests whose config server answers other values: a stand-in of their own with those settings changed. */
public abstract class SyncTestBase extends AppTestBase {
    protected StandIn ownStandIn;

    /** Launches the app against a stand-in whose servidor.properties has the given "key=value" settings changed. */
    protected LanguageTranslatorFast_Activity launchWith(String... changes) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/server/servidor.properties"), UTF_8)) {
            settings.load(reader);
        }
        // Each change splits at its first '=', so "ConfigVerifPQ=true;2;/verifpq" sets
        // ConfigVerifPQ to "true;2;/verifpq". A change with no '=' makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        for (String change : changes) settings.setProperty(change.substring(0, change.indexOf('=')), change.substring(change.indexOf('=') + 1));
        File dir = Files.createTempDirectory("standin").toFile();
        dir.deleteOnExit();
        // Copies the file named by the Glosario setting into the new directory next to the
        // properties file.
        Files.copy(new File("stubs/server", settings.getProperty("Glosario")).toPath(), new File(dir, settings.getProperty("Glosario")).toPath());
        File file = new File(dir, "servidor.properties");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            settings.store(writer, null);
        }
        if (ownStandIn != null) ownStandIn.close();
        // Passes port 0 and reads the port actually used back through port().
        ownStandIn = new StandIn(0, file);
        System.setProperty("standin.config", StandIn.configFor(ownStandIn.port()).getPath());
        return launch();
    }

    @After
    public void stopOwnStandIn() throws IOException {
        if (ownStandIn == null) return;
        ownStandIn.close();
        // Points later launches in this JVM back at the shared standIn.
        System.setProperty("standin.config", StandIn.configFor(standIn.port()).getPath());
    }

    /** Today moved by the given months, as the config server dates a version. */
    protected static String monthsAgo(int months) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, -months);
        // Calendar.add rolls the year back when needed and clamps the day to the target month's
        // length; the result is day/month/four-digit year in Locale.ROOT.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(date.getTime());
    }
}
