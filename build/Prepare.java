/*
 * main runs the steps in order: sources are linked, each AAR is unpacked and its res rewritten in
 * place, assets are merged, aapt runs once over every res folder, its R.java files are patched,
 * and the Robolectric config is written. All state lives on disk under target, resolved from the
 * working directory. The res rewriting edits whole file text with regular expressions, not an XML
 * parser. The source links and each AAR folder are deleted before being rebuilt, while classes and
 * assets are overwritten file by file.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (see pom.xml):
 * The framework res that aapt links against is API 29, so res folders for later API levels are dropped.
 * 1. links every source file of src/main/java that left-out.txt does not name into target/sources;
 * 2. unpacks each AAR that Maven copied to target/aars: its classes into target/classes, its res into
 *    target/aar/NAME/res (with the aapt2-only syntax that aapt v1 rejects rewritten);
 * 3. runs Debian's aapt over the app's res, the AARs' res and Capacitor's res, writing R.java for the
 *    app and for each library package, and the resource package that Robolectric reads;
 * 4. writes com/android/tools/test_config.properties so that Robolectric finds that package.
 */
public class Prepare {
    /**
     * Absolute and normalized, so every path resolved from it is absolute, including those written
     * into the config.
     */
    static Path root = Paths.get(".").toAbsolutePath().normalize();
    static Path target = root.resolve("target");

    public static void main(String[] args) throws Exception {
        String appPackage = args[0];
        linkSources();
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> aarFiles;
        // Sorted so the unpack order is fixed: when two AARs hold the same class path, the file
        // from the later AAR name wins in target/classes.
        try (Stream<Path> s = Files.list(aars)) {
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            unzip(aar, dir);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzipClasses(jar, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path l : s.collect(Collectors.toList())) unzipClasses(l, classes);
                }
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package attribute counts; the TreeSet drops duplicates and keeps
                // the --extra-packages list sorted.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                fixRes(res);
                resDirs.add(res);
            }
        }
        Path capacitor = root.resolve("node_modules/@capacitor/android/capacitor/src/main");
        resDirs.add(capacitor.resolve("res"));
        packages.add("com.getcapacitor.android");
        // The app's package is already generated through --custom-package, so it is kept out of
        // the extra list.
        packages.remove(appPackage);

        Path assets = target.resolve("assets");
        // App assets are copied first, so a Capacitor asset at the same relative path overwrites
        // the app's copy.
        copyTree(root.resolve("src/main/assets"), assets);
        copyTree(capacitor.resolve("assets"), assets);

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        // -S is given once per res folder: app res first, then the AARs' res in sorted order, then
        // Capacitor's.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--custom-package", appPackage,
                "--extra-packages", String.join(":", packages),
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", apk.toString(), "-A", assets.toString(),
                "-S", root.resolve("src/main/res").toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before the R.java patch and the config are written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        addLStarIndex(gen);

        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Written under classes so it lands on the test classpath; every value except the package
        // is an absolute path.
        Files.writeString(config, "android_resource_apk=" + apk + "\n"
                + "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /**
     * android:lStar (API 31) is dropped from the res, so the R classes lack the styleable index that
     * androidx core reads for it; it gets the index of core's own lStar attribute.
     */
    static void addLStarIndex(Path gen) throws IOException {
        List<Path> rs;
        try (Stream<Path> s = Files.walk(gen)) {
            rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        for (Path r : rs) {
            String text = Files.readString(r);
            // Skips files without the lStar index and files already patched, so a rerun adds no
            // second field.
            if (!text.contains("ColorStateListItem_lStar") || text.contains("ColorStateListItem_android_lStar")) continue;
            // Group 3 is the value: e.g. 'public static final int ColorStateListItem_lStar = 7;'
            // gains 'ColorStateListItem_android_lStar = 7' on the next line; the optional final
            // also matches non-final fields.
            text = text.replaceFirst("(public static (final )?int ColorStateListItem_lStar\\s*=\\s*(\\w+);)",
                    "$1\n        public static final int ColorStateListItem_android_lStar = $3;");
            Files.writeString(r, text);
        }
    }

    /** Links the first-commit sources that are built into target/sources, leaving out those listed. */
    static void linkSources() throws IOException {
        Set<String> leftOut = new HashSet<>();
        for (String line : Files.readAllLines(root.resolve("left-out.txt"))) {
            // Text from whitespace plus # onward is a comment, and lines starting with # are
            // skipped: 'src/main/java/a/B.kt  # why' leaves 'src/main/java/a/B.kt', which is
            // matched against the file's path relative to the project root.
            String path = line.split("\\s+#")[0].trim();
            if (!path.isEmpty() && !path.startsWith("#")) leftOut.add(path);
        }
        Path src = root.resolve("src/main/java");
        Path out = target.resolve("sources");
        // Cleared first so links to removed or newly left-out files vanish, and because
        // createSymbolicLink fails on an existing path.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = root.relativize(f).toString();
                if (leftOut.contains(rel)) continue;
                Path link = out.resolve(src.relativize(f));
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, f);
            }
        }
    }

    /** Rewrites the aapt2-only syntax of a library's res into what aapt v1 reads. */
    static void fixRes(Path res) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                // The first -v followed by digits is read as the API level: values-night-v31 is
                // deleted, while values-v21 and unqualified folders stay.
                Matcher v = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros are gathered from every file before any file is rewritten, since a reference may
        // sit in a different file from its definition; a name defined twice keeps the last
        // definition read.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        for (Path f : files) {
            String text = Files.readString(f);
            String s = text;
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
            // Only in folders whose name starts with layout: each quoted @id/ reference becomes
            // @+id/, which declares the id where it is used.
            if (f.getParent().getFileName().toString().startsWith("layout")) s = s.replaceAll("\"@id/", "\"@+id/");
            // Only attr tags that name an android: attribute lose their format.
            s = replaceEach(s, "<attr [^>]*name=\"android:[^>]*>", t -> t.replaceAll(" format=\"[^\"]*\"", ""));
            s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // e.g. <dimen name="w">50%</dimen> becomes a fraction item with the same name and
            // value; dimens without % stay as they are.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            s = dropRepeatedAttrs(s);
            if (!s.equals(text)) Files.writeString(f, s);
        }
    }

    static String replaceEach(String s, String regex, java.util.function.UnaryOperator<String> f) {
        Matcher m = Pattern.compile(regex).matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(f.apply(m.group())));
        m.appendTail(out);
        return out.toString();
    }

    static String dropRepeatedAttrs(String s) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            // Matches each attr with its leading whitespace, either self-closing or with a body;
            // seen is fresh for each styleable, so an attr that appears in two styleables stays in
            // both.
            Matcher a = Pattern.compile("(?s)\\s*<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) a.appendReplacement(block, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(block);
            m.appendReplacement(out, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // The old unpack is deleted first so files that a newer AAR no longer contains do not
        // linger.
        deleteTree(dir);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir are skipped; folders are created from
                // each file's parent instead of from directory entries.
                if (!out.startsWith(dir) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // The jar manifest and signature files are not copied; other META-INF files are,
                // and later jars overwrite same-named entries.
                if (e.isDirectory() || e.getName().matches("META-INF/(MANIFEST\\.MF|.*\\.(SF|RSA|DSA))")) continue;
                Path out = classes.resolve(e.getName()).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(f));
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent, so every folder is empty when it is
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
