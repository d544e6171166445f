/*
 * Resolves data-binding objects for this module's layouts. A layout ID is first translated through
 * layoutIdMap into a small local constant, and the view's tag then picks the binding class. Only
 * one layout is registered, so a single-view lookup yields a BottomActivityDefaultBinding, throws
 * on a missing or wrong tag, or returns null for an unknown ID. collectDependencies adds the base
 * adapters mapper, and getLayoutId and convertBrIdToString give the reverse lookups by tag and by
 * variable ID.
 */
package pcc.cleancleaner.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.BottomActivityDefaultBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_BOTTOMACTIVITYDEFAULT = 1;
    /**
     * Maps layout resource IDs to local constants; capacity 1 matches the single entry put in
     * below.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        // layout bottom_activity_default
        layoutIdMap.put(2131558450, LAYOUT_BOTTOMACTIVITYDEFAULT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unregistered ID, and the local constants start at 1,
        // so the test below passes only registered layouts.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BOTTOMACTIVITYDEFAULT: {
                    if("layout/bottom_activity_default_0".equals(tag)) {
                        return new BottomActivityDefaultBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_activity_default is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the tag check in getDataBinder: the one known tag maps to its layout ID, and
        // anything else, including null, maps to 0.
        return "layout/bottom_activity_default_0".equals(tag) ? 2131558450 : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only variable ID 1 has a name; every other ID gives null.
        return localId == 1 ? "state" : null;
    }
}
