/*
 * Rewrites every .class file under the directory named by the first argument, in place, so that
 * references to the android.support types listed in MAP point at their androidx names. Files.walk
 * first collects every matching path. Each file is then read, passed through ASM's ClassRemapper
 * backed by one shared SimpleRemapper, and written back over itself. A root that does not exist
 * ends the run with nothing changed.
 */
import java.nio.file.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites the android.support classes that slidinguppanel uses to their androidx names, in place. */
public class Jetify {
    /**
     * Keys and values are JVM internal names, with slashes and $ for nested types, because
     * SimpleRemapper looks names up in that form; any type not listed keeps its name.
     */
    static final Map<String, String> MAP = Map.of(
        "android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat",
        "android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat",
        "android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat",
        "android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat",
        "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
        "android/support/v7/widget/RecyclerView$Adapter", "androidx/recyclerview/widget/RecyclerView$Adapter",
        "android/support/v7/widget/RecyclerView$LayoutManager", "androidx/recyclerview/widget/RecyclerView$LayoutManager");

    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]);
        if (!Files.exists(root)) return;
        List<Path> files = new ArrayList<>();
        // Paths are gathered into a list and the walk stream is closed before any file is
        // rewritten.
        try (var s = Files.walk(root)) { s.filter(p -> p.toString().endsWith(".class")).forEach(files::add); }
        Remapper remapper = new SimpleRemapper(MAP);
        for (Path p : files) {
            ClassReader reader = new ClassReader(Files.readAllBytes(p));
            // Flags 0 recompute neither frames nor max stack, so the values the reader passes
            // through are written back unchanged; renaming types alone does not alter them.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(p, writer.toByteArray());
        }
    }
}
