/*
 * Resolves the generated binding class for a view: by layout id for activity_main and
 * spinnres_list_fragment, or from a root tag back to a layout id. It also turns BR field ids back
 * into their names. Unknown layouts and BR ids give null, and unknown tags give 0.
 */
package android.databinding;

import android.view.View;

import zenvinex.spinner.autism.BR;
import zenvinex.spinner.autism.R;
import zenvinex.spinner.autism.databinding.ActivityMainBinding;
import zenvinex.spinner.autism.databinding.SpinnresListFragmentBinding;

/**
 * What the data binding compiler generates: DataBindingUtil finds each layout's binding class
 * here, by layout id or by the tag that the layout's root carries.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return ActivityMainBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.spinnres_list_fragment) {
            return SpinnresListFragmentBinding.bind(view, bindingComponent);
        }
        // Any other layout, such as main_menu_fragment, has no binding class and gets null.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here binds several root views, so this form returns null for every id.
        return null;
    }

    int getLayoutId(String tag) {
        // A tag is the layout path plus "_0". The 0 returned below means no match, since no
        // resource id is 0.
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        if ("layout/spinnres_list_fragment_0".equals(tag)) {
            return R.layout.spinnres_list_fragment;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.dollarDollarBillzYall:
                return "dollarDollarBillzYall";
            case BR.model:
                return "model";
        }
        return null;
    }
}
