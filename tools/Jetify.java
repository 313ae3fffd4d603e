import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/** Usage: java -cp <jetifier-processor classpath> tools/Jetify.java IN.jar OUT.jar (run by tools/android_prepare.py) — rewrites android.support.* references to androidx.*. */
public class Jetify {
    public static void main(String[] args) {
        Processor p = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // The first argument is read and the second written; with fewer than two arguments this
        // throws ArrayIndexOutOfBoundsException before anything is transformed.
        p.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false);
    }
}
