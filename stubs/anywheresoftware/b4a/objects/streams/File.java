// Stand-in for the B4J runtime's File, which no registry serves: the assets folder is the Files/
// folder of the program's resources (src/main/resources/Files).
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String GetUri(String dir, String fileName) throws IOException {
        if (!dir.equals(ASSETS)) {
            return new java.io.File(dir, fileName).toURI().toString();
        }
        URL url = File.class.getClassLoader().getResource("Files/" + fileName);
        if (url == null) {
            throw new FileNotFoundException("Files/" + fileName);
        }
        return url.toExternalForm();
    }

    /** The file's lines. */
    public static List ReadList(String dir, String fileName) throws IOException {
        List list = new List();
        list.Initialize();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new URL(GetUri(dir, fileName)).openStream(), StandardCharsets.UTF_8))) {
            reader.lines().forEach(list::Add);
        }
        return list;
    }
}
