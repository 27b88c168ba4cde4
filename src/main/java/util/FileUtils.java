package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes the app's files.
 */
public final class FileUtils {

    private static Logger logger;

    private FileUtils() {
    }

    public static void init(Logger log) {
        logger = log;
    }

    /**
     * The file name in the folder dir under rootPath, whether or not it exists.
     */
    public static File getFile(Context context, String dir, String name, String rootPath) {
        return new File(new File(rootPath, dir), name);
    }

    /**
     * The file name in the folder dir under rootPath, or null when there is none.
     */
    public static File findFile(Context context, String dir, String name, String rootPath) {
        File file = getFile(context, dir, name, rootPath);
        return file.isFile() ? file : null;
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Writes data to the file name in the folder dir of the external storage.
     */
    public static void writeFile(String dir, String name, byte[] data) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        if (logger != null) {
            logger.log("FileUtils", "written: " + file.getAbsolutePath());
        }
    }
}
