/*
 * Extends Robolectric's runner so that a keystore implementation is installed once, in the static
 * initializer, before any sandbox creates the application. Every test then begins on a freshly
 * wiped and rebuilt Hawk store.
 */
package kr.co.jallavo;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import stubs.keystore.FakeAndroidKeyStore;

/**
 * Robolectric with the device's keystore stand-in installed before any test's MyApp starts (Hawk
 * opens its encrypted store in MyApp.onCreate). Each test starts like a new install: the Hawk
 * singleton, which outlives one test's application inside the sandbox, is reopened on a new store.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        FakeAndroidKeyStore.install();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Hawk and the application live in the sandbox's class loader, not the runner's, so they
        // are reached by reflection through that loader; naming Hawk directly here would reach a
        // different copy of the class.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Object app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        Class<?> context = loader.loadClass("android.content.Context");
        Class<?> hawk = loader.loadClass("com.orhanobut.hawk.Hawk");
        Object instance = hawk.getField("INSTANCE").get(null);
        // Order matters: the old storage file is wiped before init, so build opens an empty store
        // rather than the previous test's data.
        hawk.getMethod("wipeCompatStorageFile", context).invoke(instance, app);
        Object builder = hawk.getMethod("init", context).invoke(instance, app);
        builder.getClass().getMethod("build").invoke(builder);
    }
}
