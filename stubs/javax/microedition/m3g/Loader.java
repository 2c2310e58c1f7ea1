// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G. The project's
// .m3g files are blank placeholders, so there is nothing to parse.
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

public class Loader {

    private Loader() {
    }

    /**
     * Opens the named resource from the class path and returns the objects it holds: none, as a
     * blank placeholder holds none. Throws IOException when the resource is absent.
     */
    public static Object3D[] load(String name) throws IOException {
        InputStream in = Loader.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("Resource not found: " + name);
        }
        in.close();
        return new Object3D[0];
    }
}
