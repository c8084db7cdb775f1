// Build helper run by Maven (exec-maven-plugin) as a single-file Java program: `java AarTool.java ...`.
// 1. puts the classes of every AAR (classes.jar + libs/*.jar) into the compile output dirs,
// 2. copies every AAR's res/ and normalises it for Debian's aapt (aapt1, Android 10),
// 0. links the sources of --sources (dirs joined by ':') into --staged, leaving out the paths listed in
//    --left-out (one path a line, relative to the project; a directory leaves out all below it),
// 3. runs aapt once: R.java for the app package, for every library package and for --extra-packages,
//    a resources .ap_ and a copy of the manifest, and writes com/android/tools/test_config.properties
//    for Robolectric's binary resources mode.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main runs the steps in a fixed order over the shared option map, and later steps read files that
 * earlier ones wrote, such as the R.txt that aapt leaves in the work directory.
 */
public class AarTool {
  /**
   * Options from the command line, keyed without the leading "--"; main fills the map before any
   * step runs, and the steps only read it.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Returns the option, or the default d when it is absent or blank, so passing an empty value
   * behaves like leaving the option out.
   */
  static String o(String k, String d) { String v = opt.get(k); return v == null || v.isBlank() ? d : v; }

  public static void main(String[] a) throws Exception {
    // Arguments are read in pairs, "--name value"; a trailing name with no value is dropped, and a
    // repeated name keeps its last value.
    for (int i = 0; i + 1 < a.length; i += 2) opt.put(a[i].replaceFirst("^--", ""), a[i + 1]);
    Path work = Paths.get(o("work", "target/aar"));
    Path classes = Paths.get(o("classes", "target/classes"));
    Path testClasses = Paths.get(o("test-classes", "target/test-classes"));
    Path gen = Paths.get(o("gen", "target/generated-sources/aapt"));
    String fw = o("framework", "/usr/share/android-framework-res/framework-res.apk");
    int maxApi = Integer.parseInt(o("max-api", "29"));
    String aapt = o("aapt", "aapt");
    // Staging runs before the output directories are wiped and uses its own target directory, so
    // it does not depend on them.
    if (opt.containsKey("staged")) stageSources();
    // classes of sources that have left the build must not linger: the compile output starts empty
    deleteTree(work); deleteTree(gen); deleteTree(classes);
    Files.createDirectories(work); Files.createDirectories(gen);

    // framework's public resources: what aapt can link against
    Set<String> fwPublic = new HashSet<>();
    // Dump lines that name a framework resource with this flags value are taken as public; the set
    // holds keys like "attr/textColor", the same "type/name" form used for library symbols below.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+): flags=0x40000000");
    for (String l : run(List.of(aapt, "dump", "resources", fw), true).split("\n")) {
      Matcher m = spec.matcher(l); if (m.find()) fwPublic.add(m.group(1) + "/" + m.group(2));
    }
    // An empty set means the dump could not be read; going on would mark every android: attribute
    // as unknown and strip it from the library XML.
    if (fwPublic.isEmpty()) throw new IllegalStateException("could not read " + fw + " with " + aapt);

    List<Path> mainAars = paths(o("aars", "")), testAars = paths(o("test-aars", ""));
    // The test list also holds the main AARs; removing them unpacks each main AAR's classes only
    // into the main output directory.
    testAars.removeAll(mainAars); // test classpath list includes the main AARs
    List<String> pkgs = new ArrayList<>();
    Map<String, Set<String>> libSymbols = new LinkedHashMap<>(); // package -> "type/name" from the AAR's R.txt
    List<Path> resDirs = new ArrayList<>();
    Path assets = work.resolve("assets"); Files.createDirectories(assets);
    // Test-only AARs contribute classes only; their resources, assets and packages are not used.
    for (Path aar : testAars) extractClasses(aar, testClasses);
    for (Path aar : mainAars) {
      extractClasses(aar, classes);
      // The file name without ".aar" names this AAR's folder under work/libs, e.g. "foo-1.0.aar"
      // becomes libs/foo-1.0.
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = work.resolve("libs").resolve(name);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("AndroidManifest.xml")) {
            // The package comes from the first package attribute in the library's manifest; a
            // manifest without one adds neither a package nor symbols.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(z, e));
            if (m.find()) {
              // Two AARs declaring the same package add it once, and their R.txt symbols merge
              // into one set.
              if (!pkgs.contains(m.group(1))) pkgs.add(m.group(1));
              ZipEntry rt = z.getEntry("R.txt");
              Set<String> syms = libSymbols.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
              if (rt != null) for (String l : read(z, rt).split("\n")) {
                // An R.txt line such as "int string app_name 0x7f0e0001" gives the key
                // "string/app_name"; lines with fewer than three fields are ignored.
                String[] f = l.trim().split("\\s+");
                if (f.length >= 3) syms.add(f[1] + "/" + f[2]);
              }
            }
          } else if (n.startsWith("res/")) {
            String[] p = n.split("/");
            // Only files exactly one folder deep under res/ are copied; with maxApi 29,
            // "values-v31" is skipped while "drawable-v21" is kept.
            if (p.length != 3 || tooNew(p[1], maxApi)) continue;
            Path t = dir.resolve(n); Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
          } else if (n.startsWith("assets/")) {
            // Strips "assets/" and merges all AAR assets into one folder; a later AAR overwrites
            // an earlier one's file of the same path, and the app's assets, copied after the loop,
            // overwrite both.
            Path t = assets.resolve(n.substring(7)); Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      // Only AARs that brought resources add an -S directory for aapt.
      if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
    }
    Path appRes = Paths.get(o("res", "src/main/res"));
    Path appAssets = Paths.get(o("assets", "src/main/assets"));
    if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);

    // --- normalise library resources for aapt1 -------------------------------------------------
    List<Path> xmls = new ArrayList<>();
    // Only the copied library XML is collected and rewritten; the app's own res is read later for
    // ids but never changed.
    for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
    Map<String, String> macros = new HashMap<>();
    Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    // Macros from the values folders of all libraries are gathered before any file is rewritten,
    // so a reference can expand with another library's definition; a later definition of the same
    // name replaces an earlier one.
    for (Path x : xmls) if (x.getParent().getFileName().toString().startsWith("values")) {
      Matcher m = macroDef.matcher(Files.readString(x)); while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    Set<String> ids = new TreeSet<>();
    Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    Pattern androidAttr = Pattern.compile("android:([A-Za-z0-9_]+)");
    for (Path x : xmls) {
      String s = Files.readString(x), s0 = s;
      // The definitions are removed from the output; only their expanded values remain where they
      // were referenced.
      s = macroDef.matcher(s).replaceAll("");
      // Up to five passes expand macros whose values refer to other macros; an unknown name is put
      // back unchanged, so a file holding one still contains @macro/ after the fifth pass.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s); StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(b); s = b.toString();
      }
      // <id name="x"/> is aapt2-only
      s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
           .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
      // re-declaring a framework attribute with a format is an error in aapt1
      s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
           .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
      // percentages in <dimen> are aapt2-only
      s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // framework attributes newer than the framework-res we link against (e.g. android:lStar, API 31)
      Set<String> unknown = new HashSet<>();
      // Each "android:name" in the text is checked: a name that is neither a public framework
      // attribute nor a public framework id, and not "id", counts as unknown for this file.
      Matcher am = androidAttr.matcher(s);
      while (am.find()) if (!fwPublic.contains("attr/" + am.group(1)) && !am.group(1).equals("id") && !fwPublic.contains("id/" + am.group(1))) unknown.add(am.group(1));
      for (String u : unknown) {
        String q = Pattern.quote(u);
        // Each unknown attribute is removed in three forms: an empty <attr> declaration, a style
        // <item> with plain text content, and an XML attribute such as android:lStar="0.5" with
        // its leading whitespace.
        s = s.replaceAll("\\s*<attr\\s+name=\"android:" + q + "\"\\s*/>", "")
             .replaceAll("\\s*<item\\s+name=\"android:" + q + "\"\\s*>[^<]*</item>", "")
             .replaceAll("\\s+android:" + q + "=\"[^\"]*\"", "");
      }
      // Ids are collected after the rewrite, so an id that only appeared in removed text is not
      // declared.
      Matcher im = idRef.matcher(s); while (im.find()) ids.add(im.group(1));
      // Files the rewrite did not change are left untouched on disk.
      if (!s.equals(s0)) Files.writeString(x, s);
    }
    // The app's ids are collected as well, so an app reference to an id defined only later also
    // gets declared.
    if (Files.isDirectory(appRes)) try (Stream<Path> st = Files.walk(appRes)) {
      for (Path x : st.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher im = idRef.matcher(Files.readString(x)); while (im.find()) ids.add(im.group(1));
      }
    }
    // aapt1 cannot resolve @id/x before the @+id/x that defines it: declare every id up front
    Path idsRes = work.resolve("ids/res/values"); Files.createDirectories(idsRes);
    // The TreeSet sorts and deduplicates, so @id/x and @+id/x give one item and the file is
    // identical from run to run.
    Files.writeString(idsRes.resolve("aar_ids.xml"), "<resources>\n" + ids.stream()
        .map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");

    // --- aapt --------------------------------------------------------------------------------
    Path manifest = Paths.get(o("manifest", "src/main/AndroidManifest.xml"));
    // match throws when the manifest has no package attribute, stopping the build before aapt
    // runs.
    String appPkg = match(Files.readString(manifest), "package=\"([^\"]+)\"");
    List<String> extra = new ArrayList<>();
    // The list may be separated by colons, commas or whitespace; empty pieces are dropped.
    for (String p : o("extra-packages", "").split("[:,\\s]+")) if (!p.isBlank()) extra.add(p);
    boolean fullLibR = Boolean.parseBoolean(o("full-library-r", "false"));
    // With full-library-r, every library package other than the app's goes to --extra-packages and
    // gets an R with all resources; otherwise only the explicit extras do, and the rest get the
    // smaller R written below.
    if (fullLibR) for (String p : pkgs) if (!extra.contains(p) && !p.equals(appPkg)) extra.add(p);
    Path ap = work.resolve("resources.ap_");
    // --output-text-symbols writes R.txt into work, which the per-library step reads; -J receives
    // the R.java files and -F the packed resources that the test config points to.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", fw, "-J", gen.toString(), "-F", ap.toString(), "-A", assets.toString(),
        "--output-text-symbols", work.toString()));
    // The app's res is passed before the library folders and the ids folder last; aapt prefers the
    // earliest -S folder that holds a resource.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    cmd.add("-S"); cmd.add(work.resolve("ids/res").toString());
    if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
    // Output is echoed and a non-zero exit aborts, so no library R or test config is written after
    // a failed link.
    run(cmd, false);
    // Both counters only feed the summary line at the end.
    int libR = 0, lost = 0;
    if (!fullLibR) {
      // like AGP: each library package gets an R with the symbols of its own R.txt, values from the app's table
      Map<String, String[]> table = new HashMap<>(); // "type/name" -> {javaType, value}
      for (String l : Files.readAllLines(work.resolve("R.txt"))) {
        // At most four fields, because a styleable array's value holds spaces: "int[] styleable
        // Foo { 0x7f010000, 0x7f010001 }" gives type int[] and value "{ 0x7f010000, 0x7f010001 }".
        String[] f = l.trim().split("\\s+", 4);
        if (f.length == 4) table.put(f[1] + "/" + f[2], new String[] {f[0], f[3]});
      }
      for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
        String pkg = lib.getKey();
        // The app's package and the extra packages already have a full R from aapt; writing one
        // here would replace it.
        if (pkg.equals(appPkg) || extra.contains(pkg)) continue;
        // Types are sorted so the generated file is stable between runs.
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String sym : lib.getValue()) {
          String[] v = table.get(sym);
          // A library symbol missing from the app's table, for example a resource dropped above,
          // is left out of its R and only counted.
          if (v == null) { lost++; continue; }
          // The key splits at its first '/': "string/app_name" gives type string and field
          // app_name.
          String type = sym.substring(0, sym.indexOf('/')), name = sym.substring(sym.indexOf('/') + 1);
          byType.computeIfAbsent(type, k -> new StringBuilder()).append("    public static final ").append(v[0]).append(' ')
              .append(name).append(" = ").append(v[1]).append(";\n");
        }
        StringBuilder b = new StringBuilder("// generated by AarTool from the AAR's R.txt\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : byType.entrySet())
          b.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        b.append("}\n");
        // The file goes under gen by package path, e.g. com.example.lib becomes
        // com/example/lib/R.java.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent()); Files.writeString(f, b.toString());
        libR++;
      }
    }

    // --- Robolectric: binary resources mode ----------------------------------------------------
    Path cfg = Paths.get(o("test-config-dir", testClasses.toString())).resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    // Paths are stored absolute so the tests find them whatever their working directory.
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    p.setProperty("android_merged_resources", appRes.toAbsolutePath().toString());
    p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    p.setProperty("android_custom_package", appPkg);
    p.setProperty("android_resource_apk", ap.toAbsolutePath().toString());
    try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by AarTool"); }
    // "1 +" counts the app package together with the extras that aapt gave a full R.
    System.out.println("[AarTool] " + mainAars.size() + " AARs (+" + testAars.size() + " test), " + resDirs.size()
        + " res dirs, full R for " + (1 + extra.size()) + " packages, R.txt-based R for " + libR
        + " library packages (" + lost + " library symbols not in the table) -> " + gen + ", " + ap);
  }

  // the build compiles the sources not on the left-out list: each is linked into one staging tree
  static void stageSources() throws IOException {
    // The left-out list and the --sources folders are resolved against basedir, made absolute so
    // the links below point at absolute targets.
    Path staged = Paths.get(o("staged", "target/app-src")), base = Paths.get(o("basedir", ".")).toAbsolutePath();
    // The staging tree is rebuilt from scratch, so a source newly left out loses its link.
    deleteTree(staged); Files.createDirectories(staged);
    Set<String> out = new HashSet<>();
    Path list = base.resolve(o("left-out", "left-out.txt"));
    if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
      // Blank lines and lines starting with # are skipped, and trailing slashes dropped so
      // "src/main/java/foo/" matches the key "src/main/java/foo".
      l = l.trim(); if (!l.isEmpty() && !l.startsWith("#")) out.add(l.replaceAll("/+$", ""));
    }
    int n = 0;
    for (String dir : o("sources", "src/main/java").split(":")) {
      Path root = base.resolve(dir);
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // rel is relative to basedir, the same form the left-out list uses; the check below
          // splits it on '/'.
          String rel = base.relativize(f).toString(), name = rel;
          boolean skip = false;
          // The file and each parent path is looked up: for "src/main/java/a/B.kt" the keys are
          // that path, "src/main/java/a", "src/main/java", "src/main" and "src", stopping at the
          // first listed one.
          for (; name != null && !skip; name = name.contains("/") ? name.substring(0, name.lastIndexOf('/')) : null)
            skip = out.contains(name);
          // Files of other kinds under a source root are never staged.
          if (skip || !(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
          // Each source root gets its own subfolder, e.g. "src/main/java" becomes "src_main_java",
          // so equal relative paths from two roots do not collide.
          Path t = staged.resolve(dir.replace('/', '_')).resolve(root.relativize(f).toString());
          // A symbolic link to the absolute source path, so edits show without restaging; an entry
          // already at that path makes the call throw.
          Files.createDirectories(t.getParent()); Files.createSymbolicLink(t, f); n++;
        }
      }
    }
    System.out.println("[AarTool] " + n + " sources staged in " + staged + " (" + out.size() + " left-out entries)");
  }

  /**
   * Only a "-vN" at the end of the folder name counts: with maxApi 29, "values-night-v31" is too
   * new, while "values-sw600dp" and "drawable" never are.
   */
  static boolean tooNew(String dir, int maxApi) {
    Matcher m = Pattern.compile("-v(\\d+)$").matcher(dir);
    return m.find() && Integer.parseInt(m.group(1)) > maxApi;
  }

  static void extractClasses(Path aar, Path out) throws IOException {
    // The AAR's name tags any renamed .kotlin_module file.
    String tag = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        // classes.jar and every jar under libs/ go into the same output folder, so a later jar
        // overwrites an earlier file of the same path.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
          try (InputStream in = z.getInputStream(e)) { unjar(in, out, tag); }
      }
    }
  }

  static void unjar(InputStream in, Path out, String tag) throws IOException {
    // The inner jar is streamed straight from the AAR entry, without a temporary file.
    ZipInputStream zi = new ZipInputStream(in);
    for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
      String n = e.getName();
      // Manifests, module descriptors and versioned classes are skipped, so jars do not overwrite
      // each other's manifest and only the base version of a class is kept.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
      Path t = out.resolve(n);
      // Kotlin module files from different AARs can share a name; a second one is stored with the
      // tag added, e.g. "foo.kotlin_module" from bar-1.0.aar becomes "foo-bar-1.0.kotlin_module",
      // so both stay.
      if (n.endsWith(".kotlin_module") && Files.exists(t)) t = out.resolve(n.replace(".kotlin_module", "-" + tag + ".kotlin_module"));
      Files.createDirectories(t.getParent());
      // Non-class files are copied unchanged, the later copy winning.
      if (!n.endsWith(".class")) { Files.copy(zi, t, StandardCopyOption.REPLACE_EXISTING); continue; }
      // the tests run on Java 17: a class built for a newer Java (flexible-adapter 5.1.0 is built
      // for Java 21, with no newer API in it) is marked as Java 17's class-file version 61
      byte[] b = zi.readAllBytes();
      // Bytes 6 and 7 of a class file hold its big-endian major version; a value above 61, such as
      // 65, becomes 61 and nothing else in the class changes.
      if (b.length > 8 && ((b[6] & 0xff) << 8 | (b[7] & 0xff)) > 61) { b[6] = 0; b[7] = 61; }
      // ISO-8859-1 maps every byte to one char, so the search sees the raw constant pool text;
      // only classes naming the support packages are rewritten.
      Files.write(t, new String(b, StandardCharsets.ISO_8859_1).contains("android/support/") ? jetify(b) : b);
    }
  }

  // Older libraries (sliding panel, calendar view) were built against the support library, which
  // Android apps reach through the build's jetifier: their references to the support classes the
  // app has under androidx are renamed in the class file's constant pool.
  static final String[][] JETIFY = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/v4/util/SparseArrayCompat", "androidx/collection/SparseArrayCompat"},
    {"android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"},
    {"android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat"},
    {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
    {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

  /**
   * Rewrites only the Utf8 constants and copies all else unchanged; this holds because other
   * entries refer to names by constant-pool index, which does not move when a string's length
   * changes.
   */
  static byte[] jetify(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bo);
    // Magic number, then minor and major version, copied as two ints.
    out.writeInt(in.readInt()); out.writeInt(in.readInt());
    int count = in.readUnsignedShort(); out.writeShort(count);
    // The count is one more than the slots used and slot 0 is unused, so indices run from 1.
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte(); out.writeByte(tag);
      switch (tag) {
        case 1: {
          String v = in.readUTF();
          // A prefix ending in "/" is replaced anywhere; a full class name only before ';', '$',
          // '<' or the end, so "Landroid/support/v4/view/ViewPager;" becomes
          // "Landroidx/viewpager/widget/ViewPager;" while "android/support/v4/view/ViewPagerFoo"
          // keeps its name.
          for (String[] m : JETIFY) v = v.replaceAll(Pattern.quote(m[0]) + (m[0].endsWith("/") ? "" : "(?=[;$<]|$)"), m[1]);
          // writeUTF writes the new length, so a longer or shorter name keeps the pool readable.
          out.writeUTF(v); break;
        }
        // Long and double constants take two slots, so the index skips one.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        // These tags carry four bytes: int, float, field and method references, name-and-type and
        // the dynamic entries.
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // A method handle is one kind byte plus a two-byte reference index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        // The remaining tags (class, string, method type, module, package) each carry one two-byte
        // index.
        default: out.writeShort(in.readUnsignedShort());
      }
    }
    // Everything after the constant pool is copied unchanged.
    out.write(in.readAllBytes());
    return bo.toByteArray();
  }

  static List<Path> paths(String s) {
    // Splits on the platform path separator and keeps only .aar entries, so jars on the same
    // classpath are ignored and an empty string gives an empty list.
    return Arrays.stream(s.split(File.pathSeparator)).filter(x -> x.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
  }
  /**
   * Reads a whole zip entry as UTF-8 text.
   */
  static String read(ZipFile z, ZipEntry e) throws IOException { try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); } }
  /**
   * Returns the first group of the first match, and throws, naming the pattern, when nothing
   * matches.
   */
  static String match(String s, String re) { Matcher m = Pattern.compile(re).matcher(s); if (!m.find()) throw new IllegalStateException("no " + re); return m.group(1); }

  static String run(List<String> cmd, boolean capture) throws Exception {
    // stderr is merged into stdout and the output is read fully before waiting, so the child
    // cannot stall on a full pipe.
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    Process pr = pb.start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (!capture && !out.isBlank()) System.out.print(out);
    // Captured output goes into the error message; otherwise it was already printed above.
    if (rc != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed (" + rc + ")" + (capture ? ":\n" + out : ""));
    return out;
  }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order visits children before parents, so each folder is empty when deleted; a
    // missing path is a no-op.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path x : s.collect(Collectors.toList())) {
        // A folder is visited before its contents, so target folders exist before files are copied
        // into them; existing files are replaced.
        Path t = to.resolve(from.relativize(x).toString());
        if (Files.isDirectory(x)) Files.createDirectories(t); else Files.copy(x, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
