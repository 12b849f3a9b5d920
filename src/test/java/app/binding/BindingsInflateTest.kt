/*
 * Walks the compiled binding classes in two packages and calls each one's three-argument inflate
 * with a themed Robolectric context. It collects every failure message rather than stopping at the
 * first. The final count check keeps the test from passing when no classes are found at all.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elrerel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every compiled binding inflates its layout and finds each of its views (include-only bindings through their hosts). */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun eachLayoutInflatesThroughItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = ArrayList<String>()
        var inflated = 0
        for (folder in listOf("app/binding", "databinding")) {
            // Reads class names straight from classpath directories, so each resource URL must be
            // a plain directory on disk.
            val names = javaClass.classLoader!!.getResources(folder).toList().flatMap { File(it.toURI()).list()!!.toList() }
            // Names containing '$' are nested classes, not bindings; distinct merges a folder that
            // appears under more than one classpath root.
            for (name in names.filter { it.endsWith("Binding.class") && '$' !in it }.distinct().sorted()) {
                val type = Class.forName(folder.replace('/', '.') + "." + name.removeSuffix(".class"))
                // Bindings without a three-argument inflate are skipped and not counted.
                val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 } ?: continue
                try {
                    inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                    inflated++
                } catch (e: Exception) {
                    // A reflective call wraps what the binding threw, so the cause carries its own
                    // message, such as the missing view id.
                    failures.add("${type.simpleName}: ${(e.cause ?: e).message}")
                }
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        assertEquals(83, inflated)
    }
}
