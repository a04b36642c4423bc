/*
 * Takes one argument, a path-separator list of aar files, and handles each aar in turn. Each gets
 * an optional Jetifier pass and is unpacked into target/aars/<name>. Its classes.jar is merged
 * into target/classes, its values XML is edited, and its res folder and manifest package are added
 * to one aapt command. Only after every aar is read does aapt run once, and the properties file is
 * written only if aapt exits with 0.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.*;

/**
 * Build step at generate-sources: jetifies the aars that are not androidx's, unpacks them, has
 * Debian's aapt make R and target/app.ap_, and tells Robolectric where they are.
 */
public class Aars {

    public static void main(String[] args) throws Exception {
        // Later -S folders are the aars' res; --auto-add-overlay lets resources found only there
        // be added.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target/generated-sources/r", "-F", "target/app.ap_", "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        for (String name : args[0].split(File.pathSeparator)) {
            File aar = new File(name);
            Path dir = Path.of("target/aars", aar.getName());
            // The test is on the whole path, so an aar stored under any folder with androidx in
            // its name is not jetified.
            if (!name.contains("androidx")) {
                File jetified = new File("target/jetified-" + aar.getName());
                Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                        .transform2(Set.of(new FileMapping(aar, jetified)), true, false);
                aar = jetified;
            }
            unzip(aar, dir);
            if (Files.exists(dir.resolve("classes.jar"))) {
                unzip(dir.resolve("classes.jar").toFile(), Path.of("target/classes"));
            }
            // listFiles gives null when the aar has no res/values, which becomes an empty loop.
            File[] values = dir.resolve("res/values").toFile().listFiles();
            for (File xml : values == null ? new File[0] : values) {
                // A plain text replace, so <id name="a"/> becomes <item type="id" name="a"/>.
                Files.writeString(xml.toPath(), Files.readString(xml.toPath()).replace("<id name=", "<item type=\"id\" name="));
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                aapt.addAll(List.of("-S", dir.resolve("res").toString()));
            }
            // A manifest with no package attribute makes find return false and group throw
            // IllegalStateException.
            Matcher manifest = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            manifest.find();
            packages.add(manifest.group(1));
        }
        aapt.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.createDirectories(Path.of("target/generated-sources/r"));
        if (new ProcessBuilder(aapt).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Robolectric reads this file from the test classpath to find the manifest and the
        // resource apk that aapt built.
        Path config = Path.of("target/test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + new File("src/main/AndroidManifest.xml").getAbsolutePath()
                + "\nandroid_resource_apk=" + new File("target/app.ap_").getAbsolutePath() + "\n");
    }

    /**
     * Existing files are replaced, so a class found in two aars ends up as the last aar's copy;
     * META-INF entries are skipped.
     */
    private static void unzip(File zip, Path into) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                if (!entry.isDirectory() && !entry.getName().startsWith("META-INF")) {
                    Path out = into.resolve(entry.getName());
                    Files.createDirectories(out.getParent());
                    Files.copy(file.getInputStream(entry), out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
