package loader

import android.content.Context
import java.io.File

/**
 * Loads the app's own native libraries once, as ReLinker does: the library file is copied into the
 * app's private "lib" directory and loaded from there. The file is looked for in the directory
 * that the system property `elrerel.native` names (the build's target/native), then on
 * java.library.path; when neither has it, the platform's own loader is asked (an APK's libs).
 */
object NativeLoader {
    private val loaded = HashSet<String>()

    @JvmStatic
    @Synchronized
    fun load(context: Context, library: String) {
        // A repeat call for the same name returns without copying or loading again.
        if (library in loaded) return
        // For example, "foo" maps to libfoo.so on Linux and Android.
        val fileName = System.mapLibraryName(library)
        val directories = listOfNotNull(System.getProperty("elrerel.native")) +
                System.getProperty("java.library.path", "").split(File.pathSeparator)
        val source = directories.filter { it.isNotEmpty() }.map { File(it, fileName) }.firstOrNull { it.isFile }
        if (source == null) {
            System.loadLibrary(library)
        } else {
            val copy = File(context.getDir("lib", Context.MODE_PRIVATE), fileName)
            // Overwritten on each first load, so the copy always matches the source.
            source.copyTo(copy, overwrite = true)
            System.load(copy.absolutePath)
        }
        // Recorded only after loading returns, so a throw leaves the name free to be retried.
        loaded.add(library)
    }
}
