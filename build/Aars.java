// Unpacks AARs into target/, links resources with aapt, writes R sources and Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

public class Aars {
    /**
     * PKG is the app's own package: its R class comes from aapt's -J output, so it is skipped when
     * library R classes are written. It is also what Robolectric is told as the custom package. FW
     * is the framework resource APK that aapt links against through -I.
     */
    static final String PKG = "com.selrivel.mwbox", FW = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * All paths are absolute, so the paths written into test_config.properties still resolve when
     * tests run from another working directory.
     */
    static final Path T = Paths.get("target").toAbsolutePath(), A = T.resolve("aars"), GEN = T.resolve("generated-sources/r");

    public static void main(String[] args) throws Exception {
        // Each scope is a classpath-style list of AAR paths. An AAR in both scopes is removed from
        // test, so it is unpacked once, into target/classes.
        List<String> main = list("compile"), test = list("test");
        test.removeAll(main);
        // The hash covers every input that changes the output: each AAR, this script, the
        // manifest, and the res and assets files. For each file both the path and the bytes are
        // hashed, so a rename alone also forces a rebuild.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> in = new ArrayList<>();
        for (String s : main) in.add(Paths.get(s));
        for (String s : test) in.add(Paths.get(s));
        in.add(Paths.get("build/Aars.java"));
        in.add(Paths.get("src/main/AndroidManifest.xml"));
        // The walk results are sorted because Files.walk order is not fixed, and a different order
        // would change the hash with no real change.
        for (String d : new String[] {"src/main/res", "src/main/assets"})
            if (Files.isDirectory(Paths.get(d))) try (Stream<Path> w = Files.walk(Paths.get(d))) { w.filter(Files::isRegularFile).sorted().forEach(in::add); }
        for (Path p : in) { md.update(p.toString().getBytes()); md.update(Files.readAllBytes(p)); }
        String hash = HexFormat.of().formatHex(md.digest());
        Path hf = A.resolve("hash");
        // The hash file is written only as the last step, so a run that fails part way leaves no
        // matching hash and the next run redoes everything.
        if (Files.exists(hf) && Files.readString(hf).equals(hash)) { System.out.println("aars: up to date"); return; }
        // Clearing A removes the old hash and stale unpacked AARs. Clearing GEN removes R classes
        // of libraries that are no longer listed.
        delete(A); delete(GEN);
        // -m puts R.java under package directories, and --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack. The app's res comes first, so it takes
        // precedence over same-named library resources, as aapt scans -S directories left to
        // right.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", "src/main/AndroidManifest.xml", "-I", FW, "-S", "src/main/res"));
        // Only libraries that ship an R.txt get their own R class. The map is keyed by unpacked
        // directory name and keeps classpath order.
        Map<String, Path> libs = new LinkedHashMap<>();
        for (String s : main) {
            // The AAR's classes.jar and libs jars go into target/classes. The returned directory
            // holds the rest (res, R.txt, manifest).
            Path d = unpack(Paths.get(s), T.resolve("classes")), res = d.resolve("res");
            // fix must run before aapt sees the directory. Each library res becomes one more -S in
            // classpath order.
            if (Files.isDirectory(res)) { fix(res); cmd.add("-S"); cmd.add(res.toString()); }
            if (Files.exists(d.resolve("R.txt"))) libs.put(d.getFileName().toString(), d);
        }
        // For test AARs only the jars are extracted, into test-classes; their resources are not
        // linked.
        for (String s : test) unpack(Paths.get(s), T.resolve("test-classes"));
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        Files.createDirectories(GEN);
        // --output-text-symbols writes the app's R.txt into A, and the following steps read it. -F
        // writes the linked resource APK that test_config.properties points to.
        cmd.addAll(List.of("-J", GEN.toString(), "--output-text-symbols", A.toString(), "-F", A.resolve("resources.ap_").toString()));
        // inheritIO shows aapt's errors in the build output. A non-zero exit throws before the
        // hash is written.
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new RuntimeException("aapt failed");
        Map<String, String> ids = new HashMap<>();
        // An R.txt line is "javatype restype name value", for example "int string app_name
        // 0x7f0a0001", keyed as "string app_name". The split limit of 4 keeps a styleable array
        // value such as "{ 0x7f010001, 0x7f010002 }" whole in f[3].
        for (String l : Files.readAllLines(A.resolve("R.txt"))) { String[] f = l.split(" ", 4); ids.put(f[1] + " " + f[2], l); }
        Map<String, TreeSet<String>> byPkg = new TreeMap<>();
        for (Path d : libs.values()) {
            // The library's package is taken from the package attribute of its manifest, matched
            // as the first package="…" in the file.
            String m = Files.readString(d.resolve("AndroidManifest.xml")), p = m.replaceAll("(?s).*?package=\"([^\"]+)\".*", "$1");
            for (String l : Files.readAllLines(d.resolve("R.txt"))) {
                String[] f = l.split(" ", 4);
                // A library keeps only the names it declares, but each takes the app's line, so
                // its R holds the final linked IDs. Lines with fewer than four fields are skipped.
                // Libraries sharing a package merge into one set, and the TreeSet drops duplicate
                // lines.
                if (f.length == 4 && ids.containsKey(f[1] + " " + f[2]) && !p.equals(PKG)) byPkg.computeIfAbsent(p, k -> new TreeSet<>()).add(ids.get(f[1] + " " + f[2]));
            }
        }
        for (var e : byPkg.entrySet()) {
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            String type = null;
            // Sorting by resource type makes all lines of a type adjacent, which the grouping
            // below relies on. The sort is stable over the TreeSet's order, so names stay in line
            // order within each type.
            for (String l : e.getValue().stream().sorted(Comparator.comparing(l -> l.split(" ")[1])).toList()) {
                String[] f = l.split(" ", 4);
                // A change of type closes the previous nested class and opens the next, for
                // example "}" after attr, then "public static final class styleable {".
                if (!f[1].equals(type)) { if (type != null) b.append("}\n"); type = f[1]; b.append("public static final class ").append(type).append(" {\n"); }
                // This gives "public static final int app_name = 0x7f0a0001;". An int[] value in
                // braces is already a valid array initializer.
                b.append("public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(f[3]).append(";\n");
            }
            if (type != null) b.append("}\n");
            // The package com.example.lib is written to GEN/com/example/lib/R.java.
            Path out = GEN.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.append("}\n"));
        }
        // Robolectric reads this file from the test classpath at com/android/tools, and
        // test-classes is on that classpath.
        Path tc = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(tc.getParent());
        Files.writeString(tc, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
            + "\nandroid_resource_apk=" + A.resolve("resources.ap_") + "\nandroid_custom_package=" + PKG + "\n");
        // The hash is stored only after every step has succeeded.
        Files.writeString(hf, hash);
        System.out.println("aars: linked " + main.size() + " main and " + test.size() + " test AARs");
    }

    static List<String> list(String scope) throws IOException {
        String s = Files.readString(T.resolve("aar-" + scope + ".txt")).trim();
        // An empty file gives no entries. The result is wrapped in an ArrayList because removeAll
        // on the test list needs a mutable list, and Arrays.asList is fixed-size.
        return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(File.pathSeparator)));
    }

    static Path unpack(Path aar, Path classes) throws IOException {
        // x.aar unpacks to A/x. Two AARs with the same file name share one directory.
        Path d = A.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        unzip(Files.newInputStream(aar), d);
        try (Stream<Path> w = Files.walk(d)) {
            // Only the top-level classes.jar and jars directly inside libs/ are extracted. &&
            // binds tighter than ||, so the .jar test applies only to libs entries. Later jars
            // overwrite same-named classes from earlier ones.
            for (Path j : w.filter(p -> p.equals(d.resolve("classes.jar")) || p.getParent().equals(d.resolve("libs")) && p.toString().endsWith(".jar")).toList()) unzip(Files.newInputStream(j), classes);
        }
        return d;
    }

    static void unzip(InputStream is, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(is)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside the target, such as "../x", are
                // skipped. Directory entries are skipped too, because createDirectories makes each
                // file's parent.
                Path p = to.resolve(e.getName()).normalize();
                if (!p.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(p.getParent());
                byte[] b = z.readAllBytes();
                // readAllBytes on a ZipInputStream reads only the current entry. Only .class files
                // pass through jetify; everything else is written as-is.
                Files.write(p, p.toString().endsWith(".class") ? jetify(b) : b);
            }
        }
    }

    // Support-library names that a library built before AndroidX still uses, and their AndroidX names.
    static final String[][] JETIFY = {{"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"}, {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/content/", "androidx/core/content/"}, {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"}};

    // Rewrites those names in a class file's constant pool, as Gradle's Jetifier does.
    static byte[] jetify(byte[] b) throws IOException {
        // ISO-8859-1 maps each byte to one char, so the ASCII text of a constant-pool name shows
        // up unchanged. Classes without it are returned as the same array.
        if (!new String(b, "ISO-8859-1").contains("android/support/")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        // One long copies the magic number plus the minor and major version, 4 + 2 + 2 bytes.
        out.writeLong(in.readLong());
        // The pool count is one more than the number of slots, which are numbered 1 to n - 1.
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            // Tag 1 is a Utf8 constant. readUTF and writeUTF use the class file's 2-byte length
            // plus modified UTF-8, so a longer replacement is written with its new length.
            if (tag == 1) {
                String u = in.readUTF();
                // Mappings apply in array order, so the ViewPager entry must stay before the
                // general v4/view/ one. Otherwise ViewPager would become
                // androidx/core/view/ViewPager.
                for (String[] m : JETIFY) u = u.replace(m[0], m[1]);
                out.writeUTF(u);
                continue;
            }
            // Every other entry is copied by its fixed size: 8 bytes for Long and Double, 4 for
            // Integer, Float, the member refs, NameAndType and the Dynamic kinds, 3 for
            // MethodHandle, and 2 for the one-index kinds.
            out.write(in.readNBytes(switch (tag) { case 5, 6 -> 8; case 3, 4, 9, 10, 11, 12, 17, 18 -> 4; case 15 -> 3; default -> 2; }));
            // Long and Double each take two pool slots, so the count skips the second.
            if (tag == 5 || tag == 6) i++;
        }
        // The rest of the class refers to the pool only by index. Indices are unchanged because
        // entry count and order are kept, so the rest is copied as-is.
        in.transferTo(out);
        return bo.toByteArray();
    }

    static void fix(Path res) throws IOException {
        try (Stream<Path> w = Files.walk(res)) {
            // Only XML files directly inside values, values-v21 and similar directories are
            // rewritten.
            for (Path p : w.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).toList()) {
                // <id name="x"/> becomes <item type="id" name="x"/>. A format attribute on an
                // android: attr is dropped whichever side of name it sits on, so <attr
                // format="color" name="android:textColor"/> becomes <attr
                // name="android:textColor"/>. A file is rewritten only when something changed.
                String s = Files.readString(p), t = s.replace("<id name=", "<item type=\"id\" name=")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                    .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
                if (!t.equals(s)) Files.writeString(p, t);
            }
        }
    }

    static void delete(Path p) throws IOException {
        // Reverse order sorts children after-then-before their parents, so files are deleted
        // before the directories that hold them.
        if (Files.exists(p)) try (Stream<Path> w = Files.walk(p)) { w.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }
}
