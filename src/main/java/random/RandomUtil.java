package random;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtil {

    /* Entero entre min y max, ambos incluidos */
    public static int nextInt(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }
}
