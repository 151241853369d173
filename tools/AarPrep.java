/*
 * Builds an Android project under Maven without the Gradle plugin. main first unpacks each main
 * AAR, copies its jar classes into target/classes, and collects its res directory and its package
 * when it has an R.txt. It then copies the classes of test-only AARs into test-classes. A marker
 * file lets later runs skip all class copying. Next it writes classpath.txt and runs aapt once
 * over the app's resources and the library resources. Last, it writes the properties file that
 * points Robolectric at the manifest and the resulting apk.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Does for this Maven build what the Android Gradle plugin would: unpacks the AARs that the
 * dependency plugin copied to target/aars, puts their classes on the class paths (jetifying the
 * three support-library ones), makes aapt 1 accept their resources, runs aapt to make R.java for
 * the app and every library package plus the resources apk, and writes Robolectric's test config.
 * Run by the pom: java -cp asm.jar:asm-commons.jar tools/AarPrep.java basedir
 */
public class AarPrep {
	static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
	static final String APP_PACKAGE = "ru.norrorex.norrorex2";
	/**
	 * Matched with startsWith against AAR file names that have no extension, so a file named
	 * decoro-x.aar is jetified.
	 */
	static final List<String> SUPPORT_LIBS = List.of("adapterdelegates3", "material-calendarview", "decoro");
	/**
	 * Rules are tried in order and the first matching prefix wins, so each specific class must
	 * come before its package's general rule: android/support/v4/util/SparseArrayCompat goes to
	 * androidx/collection, while android/support/v4/util/Pair goes to androidx/core/util/Pair.
	 */
	static final String[][] JETIFY = {
			{"android/support/annotation/", "androidx/annotation/"},
			{"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
			{"android/support/v7/util/", "androidx/recyclerview/widget/"},
			{"android/support/v7/recyclerview/extensions/", "androidx/recyclerview/widget/"},
			{"android/support/v4/util/SparseArrayCompat", "androidx/collection/SparseArrayCompat"},
			{"android/support/v4/util/", "androidx/core/util/"},
			{"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
			{"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
			{"android/support/v4/view/BetterViewPager", "androidx/viewpager/widget/BetterViewPager"},
			{"android/support/v4/view/", "androidx/core/view/"},
	};

	public static void main(String[] args) throws Exception {
		Path base = Paths.get(args[0]).toAbsolutePath();
		Path target = base.resolve("target");
		Path aars = target.resolve("aars");
		Path classes = target.resolve("classes");
		Path testClasses = target.resolve("test-classes");
		Files.createDirectories(classes);
		Files.createDirectories(testClasses);

		List<Path> resDirs = new ArrayList<>();
		Set<String> packages = new TreeSet<>();
		Set<String> mainNames = new HashSet<>();
		// Class extraction happens only while target/classes has no .aars marker. Unpacking and
		// resource collection still run every time, but they reuse directories that already exist.
		boolean unpackClasses = !Files.exists(classes.resolve(".aars"));
		for (Path aar : list(aars.resolve("main"), ".aar")) {
			String name = stripExt(aar);
			mainNames.add(name);
			Path dir = unpack(aar, aars.resolve(name));
			if (unpackClasses) {
				boolean jetify = SUPPORT_LIBS.stream().anyMatch(name::startsWith);
				for (Path jar : jars(dir)) extractClasses(jar, classes, jetify);
			}
			Path res = dir.resolve("res");
			// An empty res directory is not passed to aapt as a -S source.
			if (Files.isDirectory(res) && !list(res, "").isEmpty()) resDirs.add(res);
			Path rtxt = dir.resolve("R.txt");
			// Only libraries with a non-empty R.txt get their own R class, through
			// --extra-packages.
			if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
		}
		if (unpackClasses) {
			for (Path aar : list(aars.resolve("test"), ".aar")) {
				String name = stripExt(aar);
				// The classes of an AAR that also appears in the main set are already in
				// target/classes.
				if (mainNames.contains(name)) continue;
				Path dir = unpack(aar, aars.resolve(name));
				for (Path jar : jars(dir)) extractClasses(jar, testClasses, false);
			}
			// The marker is written only after both loops finish, so a run that fails partway
			// extracts everything again next time.
			Files.writeString(classes.resolve(".aars"), "");
		}
		// --custom-package already generates the app's R, so the app package must not be listed a
		// second time.
		packages.remove(APP_PACKAGE);
		String deps = Files.readString(target.resolve("dependencies.txt")).trim();
		// AAR paths in the dependency list are dropped because their classes were copied into the
		// classes directory, which comes first.
		String cp = classes + File.pathSeparator + Arrays.stream(deps.split(File.pathSeparator))
				.filter(s -> s.endsWith(".jar")).collect(Collectors.joining(File.pathSeparator));
		Files.writeString(target.resolve("classpath.txt"), cp);

		Path rDir = target.resolve("generated-sources/r");
		Files.createDirectories(rDir);
		Path apk = target.resolve("resources.ap_");
		// With -m, aapt creates package folders under -J. --auto-add-overlay lets later -S
		// directories add resources the app does not have.
		List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
				"-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
				"-S", base.resolve("src/main/res").toString()));
		// aapt gives precedence to the first match from left to right, so the app's own res,
		// listed first, overrides library resources.
		for (Path res : resDirs) {
			cmd.add("-S");
			cmd.add(res.toString());
		}
		Path assets = base.resolve("src/main/assets");
		if (Files.isDirectory(assets)) {
			cmd.add("-A");
			cmd.add(assets.toString());
		}
		cmd.addAll(List.of("-J", rDir.toString(), "--custom-package", APP_PACKAGE,
				"--extra-packages", String.join(":", packages), "-F", apk.toString()));
		Process p = new ProcessBuilder(cmd).inheritIO().start();
		// inheritIO sends aapt's messages to this process's console. A non-zero exit code stops
		// the build.
		if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

		// Robolectric looks up this path on the test class path to find the manifest, the resource
		// apk and the package.
		Path config = testClasses.resolve("com/android/tools/test_config.properties");
		Files.createDirectories(config.getParent());
		Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
				+ "android_resource_apk=" + apk + "\n"
				+ "android_custom_package=" + APP_PACKAGE + "\n");

	}

	static List<Path> list(Path dir, String ext) throws IOException {
		// A missing directory gives an empty list. An ext of "" matches every entry, which is how
		// callers test whether a directory is empty.
		if (!Files.isDirectory(dir)) return List.of();
		try (Stream<Path> s = Files.list(dir)) {
			return s.filter(f -> f.toString().endsWith(ext)).sorted().collect(Collectors.toList());
		}
	}

	static String stripExt(Path f) {
		String n = f.getFileName().toString();
		// Callers pass .aar files only, so a dot is always present: foo-1.0.aar gives foo-1.0.
		return n.substring(0, n.lastIndexOf('.'));
	}

	static List<Path> jars(Path dir) throws IOException {
		List<Path> jars = new ArrayList<>();
		if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
		jars.addAll(list(dir.resolve("libs"), ".jar"));
		return jars;
	}

	static Path unpack(Path aar, Path dir) throws IOException {
		// An existing directory is taken as already unpacked and returned unchanged, so a changed
		// AAR needs its directory deleted first.
		if (Files.isDirectory(dir)) return dir;
		try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
				Path out = dir.resolve(e.getName()).normalize();
				if (e.isDirectory()) continue;
				Files.createDirectories(out.getParent());
				byte[] data = zip.readAllBytes();
				// Only XML under res/ is rewritten; every other entry is copied byte for byte.
				if (e.getName().startsWith("res/") && e.getName().endsWith(".xml")) data = fixRes(e.getName(), data);
				Files.write(out, data);
			}
		}
		return dir;
	}

	/** aapt 1 rejects some aapt2-era syntax that library resources use. */
	static byte[] fixRes(String name, byte[] data) {
		String xml = new String(data, StandardCharsets.UTF_8);
		if (name.startsWith("res/values")) {
			// For example, <id name="foo"/> becomes <item type="id" name="foo"/>. The next line
			// handles the form with an empty element body.
			xml = xml.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
			xml = xml.replaceAll("<id name=\"([^\"]*)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
			// Removes format from redeclared android: attributes, so <attr
			// name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
			// The next line handles format written before name.
			xml = xml.replaceAll("(<attr name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1");
			xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]*\")", "<attr $1");
		} else {
			// In layouts and other non-values XML, a reference @id/x becomes @+id/x, so aapt
			// defines the id where it is used.
			xml = xml.replace("\"@id/", "\"@+id/");
		}
		return xml.getBytes(StandardCharsets.UTF_8);
	}

	static String manifestPackage(Path manifest) throws IOException {
		// Takes the first package="..." found anywhere in the manifest text.
		Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
		if (!m.find()) throw new IllegalStateException("no package in " + manifest);
		return m.group(1);
	}

	static void extractClasses(Path jar, Path out, boolean jetify) throws IOException {
		try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
				// META-INF entries such as signatures and the jar manifest are not copied.
				if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
				byte[] data = zip.readAllBytes();
				String name = e.getName();
				if (jetify && name.endsWith(".class")) {
					data = jetify(data);
					// The file path comes from the remapped class name, so
					// android/support/v7/widget/RecyclerView$Adapter.class is written as
					// androidx/recyclerview/widget/RecyclerView$Adapter.class.
					name = new ClassReader(data).getClassName() + ".class";
				}
				Path f = out.resolve(name).normalize();
				Files.createDirectories(f.getParent());
				Files.write(f, data);
			}
		}
	}

	static byte[] jetify(byte[] data) {
		ClassReader reader = new ClassReader(data);
		// Flags 0 keep the existing frames and max values; renaming types does not change stack
		// sizes.
		ClassWriter writer = new ClassWriter(0);
		reader.accept(new ClassRemapper(writer, new Remapper() {
			@Override
			public String map(String internalName) {
				for (String[] rule : JETIFY) {
					// The rule prefix is replaced and the rest of the name is kept as it is.
					if (internalName.startsWith(rule[0])) return rule[1] + internalName.substring(rule[0].length());
				}
				return internalName;
			}
		}), 0);
		return writer.toByteArray();
	}
}
