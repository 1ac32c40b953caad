// Stand-in for the data binding library's android.databinding.DataBindingUtil: inflates a layout and binds it
// through the binding class named after the layout, <package>.databinding.<CamelCaseLayoutName>Binding.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static DataBindingComponent sDefaultComponent = null;

    /**
     * Always null here, since this stub gives no way to set it; the library's setDefaultComponent
     * can.
     */
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        StringBuilder className = new StringBuilder(inflater.getContext().getPackageName()).append(".databinding.");
        // Finds the binding class by name through reflection, where the library uses its generated
        // mapper.
        for (String word : inflater.getContext().getResources().getResourceEntryName(layoutId).split("_")) {
            className.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        try {
            Class<?> bindingClass = Class.forName(className.append("Binding").toString(), true,
                    DataBindingUtil.class.getClassLoader());
            return (T) bindingClass.getMethod("bind", View.class, DataBindingComponent.class)
                    .invoke(null, view, bindingComponent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no binding for layout " + layoutId, e);
        }
    }
}
