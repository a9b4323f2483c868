/*
 * Robolectric tests that the bindings inflate and hook up their views. One test walks every app
 * layout, keeps those carrying a data binding tag, and checks that each binding fills its public
 * view fields and is registered on its root. Another inflates a fixed list of view binding classes
 * by reflection. The rest set binding variables, flush pending bindings on the main looper and
 * read the views back. All share one inflater themed with AppTheme.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.jallavo.R;

/**
 * A plain Application replaces the manifest's, so the app's own start-up code does not run in
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    /**
     * Wrapping in AppTheme lets theme attributes referenced by the layouts resolve during
     * inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** Every public view field of the binding (its class and superclasses) is set. */
    private static void assertViewsSet(Object binding) throws IllegalAccessException {
        // Walks from the concrete class up to, but not into, ViewDataBinding, so the generated
        // Impl and its abstract parent are both checked and library fields are not. For a view
        // binding the walk stops at Object.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only public fields of a View type count; the private root and non-view variables
                // are skipped.
                if (Modifier.isPublic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }

    private static void idle() {
        // Data binding writes views in a task on the main looper; idling runs it so the views can
        // be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyLayoutOfTheMapperAndEveryCallerNameInflatesItsBinding() throws Exception {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // The app's own layout files and the caller names in layouts.xml; library layouts are skipped.
        Set<String> appLayouts = new HashSet<>();
        // The path is relative to the working directory, so the test must run from the module
        // directory; elsewhere list returns null and the loop throws.
        for (String file : new File("src/main/res/layout").list()) {
            // Example: activity_login.xml becomes activity_login, the matching R.layout field
            // name.
            appLayouts.add(file.replace(".xml", ""));
        }
        // Each layouts.xml entry with type layout adds its name, so layout aliases are inflated
        // too.
        Matcher alias = Pattern.compile("name=\"(\\w+)\" type=\"layout\"").matcher(
                new String(Files.readAllBytes(Paths.get("src/main/res/values/layouts.xml")), "UTF-8"));
        while (alias.find()) {
            appLayouts.add(alias.group(1));
        }
        int count = 0;
        // R.layout also lists library layouts; only the names collected above are tried.
        for (Field f : R.layout.class.getFields()) {
            if (!appLayouts.contains(f.getName())) {
                continue;
            }
            int id = f.getInt(null);
            // A plain inflate first shows whether this is a data binding layout, whose root tag
            // starts with layout/; other layouts are skipped.
            View probe = inflater.inflate(id, parent, false);
            Object tag = probe.getTag();
            if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
            assertNotNull(f.getName(), binding);
            // The binding must be the one stored on its root, so getBinding on the inflated view
            // finds it.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertViewsSet(binding);
            count++;
        }
        // The floor is 82 bound layouts, so a wrong path or a filter that matches nothing fails
        // instead of passing with zero.
        assertTrue("bound layouts: " + count, count >= 55 + 27);
    }

    @Test
    public void everyViewBindingFindsItsViews() throws Exception {
        // Names without a dot are looked up in app.binding; the three databinding classes are
        // given in full.
        String[] names = {"CardRowBinding", "ContentBinding2", "ContentListBinding", "DetailBinding",
                "DetailBinding2", "DetailItemBinding", "GuidelineListBinding", "HomeScreenBinding",
                "ItemSummaryBinding", "ListFragmentBinding", "LottieRowBinding", "PagerBinding",
                "PagerBinding2", "RadioSettingsBinding", "RootLayoutBinding", "ActivityCollectProductBinding",
                "SettingsItemBinding", "SummaryBinding", "TitleBinding", "TitleListBinding",
                "WebPageBinding", "WebViewBinding", "MainBinding", "ActivitySearchBinding",
                "ServiceProviderBinding", "NotificationBinding", "TabItem2Binding", "InquireBinding",
                "InquiryTabBinding", "LocationBinding", "databinding.SplashBinding",
                "databinding.JoinBinding", "databinding.ActivityLoginSelectBinding"};
        for (String name : names) {
            Class<?> c = Class.forName(name.contains(".") ? name : "app.binding." + name);
            Object binding;
            // The three-argument inflate is tried first with a null parent; a class with only the
            // one-argument form falls back to it.
            try {
                binding = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, null, false);
            } catch (NoSuchMethodException e) {
                binding = c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            }
            assertNotNull(name, binding);
            assertViewsSet(binding);
        }
    }

    @Test
    public void textItemSetterWritesTheRootTextOnTheMainLooper() {
        TextItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.base_text_view, null, false);
        binding.setDetailText("notice");
        // The setter only schedules the write: bindings stay pending until the looper runs, after
        // which the root TextView and getText both show the value.
        assertTrue(binding.hasPendingBindings());
        idle();
        assertFalse(binding.hasPendingBindings());
        assertEquals("notice", ((TextView) binding.getRoot()).getText().toString());
        assertEquals("notice", binding.getText());
    }

    @Test
    public void contentBindingSelectionChecksTheRadioButtonAndEnablesSubmit() {
        ContentBinding binding = ContentBinding.inflate(inflater);
        // ContentBinding.inflate returns the ContentBindingImpl subclass.
        assertTrue(binding instanceof ContentBindingImpl);
        // Selection is a view id; setting it to radioButton's id must check that button, and
        // enabled must turn on both the submit and save buttons.
        binding.setSelection(binding.radioButton.getId());
        binding.setEnabled(true);
        idle();
        assertTrue(binding.radioButton.isChecked());
        assertTrue(binding.submitButton.isEnabled());
        assertTrue(binding.saveButton.isEnabled());
    }

    @Test
    public void itemFormSettersAreReadBackAndWriteTheirViews() {
        FormBinding binding = FormBinding.inflate(inflater, null, false);
        binding.setAddress("title");
        binding.setEmail("content");
        binding.setPhone("A-1");
        binding.setName("type");
        binding.setEnabled(true);
        // Getters return the values at once, before idle; the views change only after the looper
        // runs.
        assertEquals("title", binding.getAddress());
        assertEquals("content", binding.getEmail());
        assertEquals("A-1", binding.getPhone());
        assertEquals("type", binding.getName());
        idle();
        // Pins the mapping as it stands: address to emailInput, email to nameInput, phone to
        // saveLabel, and enabled checks checkBox and enables heading.
        assertEquals("title", binding.emailInput.getText().toString());
        assertEquals("content", binding.nameInput.getText().toString());
        assertEquals("A-1", binding.saveLabel.getText().toString());
        assertTrue(binding.checkBox.isChecked());
        assertTrue(binding.heading.isEnabled());
    }

    @Test
    public void setContentViewBindsTheActivityLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before setContentView, so the layout inflates under AppTheme.
        activity.setTheme(R.style.AppTheme);
        ActivityLoginBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        assertNotNull(binding.btnJoin);
        // The binding's views are the ones now in the activity's content.
        assertSame(binding.btnClose, activity.findViewById(R.id.btnClose));
        binding.setViewModel("model");
        assertEquals("model", binding.getViewModel());
    }

    @Test
    public void findPasswordVariablesWriteTheirViews() {
        FindPwBinding binding = FindPwBinding.inflate(inflater, null, false);
        binding.setEmail("a@b.c");
        binding.setEmailError("bad address");
        binding.setSuccess(false);
        idle();
        assertEquals("a@b.c", binding.inputEmail.getText().toString());
        assertEquals("bad address", binding.emailErrorText.getText().toString());
        // success false must hide successText with GONE.
        assertEquals(View.GONE, binding.successText.getVisibility());
        // bind on an already bound root must return the existing binding.
        assertSame(binding, FindPwBinding.bind(binding.getRoot()));
    }
}
