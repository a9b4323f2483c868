// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served here):
// inflate, setContentView, getBinding and the default component, through the app's mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final String APP_MAPPER = "kr.co.jallavo.DataBinderMapperImpl";
    private static DataBindingComponent sDefaultComponent;
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        sDefaultComponent = component;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            // When a merge layout adds several children, this stub binds only the first one; the
            // library binds all added children through the View[] overload.
            view = parent.getChildAt(startChildren);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the last child of the content view; the library binds every child the layout
        // added.
        return bind(sDefaultComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        // A root that is not a binding layout gives null here; the library throws
        // IllegalArgumentException.
        return bind(sDefaultComponent, root, 0);
    }

    /**
     * Binds with the mapper that knows the layout. A layout inflated under an alias name carries the
     * root tag of the layout it stands for; that tag gives the mapper's own layout id.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        Object tag = root.getTag();
        if (tag instanceof String) {
            for (DataBinderMapper mapper : mappers()) {
                int tagLayoutId = mapper.getLayoutId((String) tag);
                if (tagLayoutId != 0 && tagLayoutId != layoutId) {
                    ViewDataBinding binding = mapper.getDataBinder(component, root, tagLayoutId);
                    if (binding != null) {
                        return (T) binding;
                    }
                }
            }
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            try {
                // The app's generated mapper, found by name as the real library does.
                DataBinderMapper app = (DataBinderMapper) Class.forName(APP_MAPPER)
                        .getDeclaredConstructor().newInstance();
                mappers.add(app);
                mappers.addAll(app.collectDependencies());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data binder mapper " + APP_MAPPER, e);
            }
            sMappers = mappers;
        }
        return sMappers;
    }
}
