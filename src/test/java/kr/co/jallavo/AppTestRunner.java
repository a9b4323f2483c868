package kr.co.jallavo;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import stubs.keystore.FakeAndroidKeyStore;

/**
 * Robolectric with the device's keystore stand-in installed before any test's MyApp starts (Hawk
 * opens its encrypted store in MyApp.onCreate).
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        FakeAndroidKeyStore.install();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
