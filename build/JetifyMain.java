import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Jetifies the support-library AARs of a folder into another (run as a single-file program from the pom).
 * Archives that already hold androidx classes are copied unchanged: jetifier would drop some of their classes.
 * Usage: java -cp jetifier JetifyMain.java <in dir> <out dir>
 */
public class JetifyMain {
	public static void main(String[] args) throws Exception {
		File in = new File(args[0]), out = new File(args[1]);
		out.mkdirs();
		Set<FileMapping> todo = new HashSet<>();
		for (File aar : in.listFiles()) {
			File to = new File(out, aar.getName());
			if (to.exists() && to.lastModified() >= aar.lastModified()) continue;
			if (!aar.getName().endsWith(".aar") || hasAndroidx(aar)) {
				Files.copy(aar.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} else {
				todo.add(new FileMapping(aar, to));
			}
		}
		if (todo.isEmpty()) return;
		Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
				false, false, true, false, false, null);
		processor.transform2(todo, true, false);
		System.out.println("jetified " + todo.size() + " archives");
	}

	private static boolean hasAndroidx(File aar) throws Exception {
		try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
				if (e.getName().equals("classes.jar")) {
					ZipInputStream inner = new ZipInputStream(zip);
					for (ZipEntry c; (c = inner.getNextEntry()) != null; ) {
						if (c.getName().startsWith("androidx/")) return true;
					}
				}
			}
		}
		return false;
	}
}
