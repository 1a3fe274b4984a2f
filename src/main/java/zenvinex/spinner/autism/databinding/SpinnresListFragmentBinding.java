/*
 * Binds the spinner list fragment's layout, exposing the root coordinator, the earn button and the
 * recycler view as fields. It uses the same dirty-flag cycle: invalidateAll and change callbacks
 * set bits in mDirtyFlags, and executeBindings takes and clears them under the lock. No view here
 * reads the model, so executeBindings only clears the flags and writes nothing to the views.
 * Static inflate and bind methods build instances, and bind checks the root's layout tag first.
 */
package zenvinex.spinner.autism.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import zenvinex.spinner.autism.BR;
import zenvinex.spinner.autism.GeneralModel;
import zenvinex.spinner.autism.R;

public class SpinnresListFragmentBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the button and the recycler view have entries here, at slots 1 and 2. Slot 0 is the
     * root coordinator, which is mapped without an entry, and its tag is cleared in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.earn_spincoins_in_spinnerslist, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    public final CoordinatorLayout coordinator;
    public final Button earnSpincoinsInSpinnerslist;
    public final RecyclerView recyclerView;
    // variables
    private GeneralModel mModel;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public SpinnresListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 3 is the slot count: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.earnSpincoinsInSpinnerslist = (Button) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, while 0x1 is the model bit set by onChangeModel.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returning false tells the caller that this layout has no variable with the given id.
        if (BR.model == variableId) {
            setModel((GeneralModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(GeneralModel Model) {
        // Only stores the reference. It neither registers the model for change callbacks nor sets
        // a dirty bit.
        this.mModel = Model;
    }
    public GeneralModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GeneralModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(GeneralModel Model, int fieldId) {
        // Only a whole-model change (BR._all) marks the binding dirty; a change to any single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing is the whole of this pass: there are no bound expressions, so the captured
            // flags are not read further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SpinnresListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnresListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.spinnres_list_fragment, root,
                attachToRoot, bindingComponent);
    }

    public static SpinnresListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnresListFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.spinnres_list_fragment, null, false), bindingComponent);
    }

    public static SpinnresListFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnresListFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without exactly this layout tag, or with no tag, throws before any mapping is
        // done.
        if (!"layout/spinnres_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpinnresListFragmentBinding(bindingComponent, view);
    }
}
