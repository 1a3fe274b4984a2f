/*
 * Binds the main screen layout to a GeneralModel and keeps the ultimateFortune text showing the
 * model's dollarDollarBillzYall value. The constructor maps the inflated view tree into fields,
 * then invalidateAll schedules a first pass. After that, setModel and change callbacks from the
 * observed model set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and writes the text. Static inflate and bind methods create
 * instances, and bind refuses a root view that lacks the expected layout tag.
 */
package zenvinex.spinner.autism.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appodeal.ads.BannerView;

import zenvinex.spinner.autism.BR;
import zenvinex.spinner.autism.GeneralModel;
import zenvinex.spinner.autism.R;

public class ActivityMainBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns. Slot 0 (the root) and slot 1
     * (ultimateFortune) have no entry here, so this table only fills slots 2 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.total_score_layout, 2);
        sViewsWithIds.put(R.id.fortune_text, 3);
        sViewsWithIds.put(R.id.banner_layout, 4);
        sViewsWithIds.put(R.id.appodealBannerView, 5);
        sViewsWithIds.put(R.id.wrapper_frame, 6);
    }
    // views
    public final BannerView appodealBannerView;
    public final LinearLayout bannerLayout;
    public final TextView fortuneText;
    private final ConstraintLayout rootLayout;
    public final LinearLayout totalScoreLayout;
    public final TextView ultimateFortune;
    public final FrameLayout wrapperFrame;
    // variables
    private GeneralModel mModel;

    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): Model.dollarDollarBillzYall
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 7 is the slot count, one more than the highest slot read below (6).
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appodealBannerView = (BannerView) bindings[5];
        this.bannerLayout = (LinearLayout) bindings[4];
        this.fortuneText = (TextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root and ultimateFortune are the two views mapped without an id entry, and their
        // tags are cleared once mapped.
        this.rootLayout.setTag(null);
        this.totalScoreLayout = (LinearLayout) bindings[2];
        this.ultimateFortune = (TextView) bindings[1];
        this.ultimateFortune.setTag(null);
        this.wrapperFrame = (FrameLayout) bindings[6];
        setRootTag(root);
        // mDirtyFlags starts at -1, so every bit is set and hasPendingBindings is already true
        // before this call. invalidateAll narrows the flags to 0x4 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x4 alone falls inside the 0x7 mask executeBindings
                // checks, so earlier bits would add nothing.
                mDirtyFlags = 0x4L;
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
        // Any id other than BR.model is refused and false is returned.
        if (BR.model == variableId) {
            setModel((GeneralModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(GeneralModel Model) {
        // Slot 0 matches the single observed object declared by super(..., 1) and the case 0 in
        // onFieldChange. Registering here is what routes later model changes into onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its model property changed, then only schedules
        // a rebind, so the text is not written during this call.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public GeneralModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setModel, is known; any other id returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GeneralModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(GeneralModel Model, int fieldId) {
        // BR._all means the whole model changed, BR.dollarDollarBillzYall means only that value
        // changed; both lead to the same redraw.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dollarDollarBillzYall) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a flag set while this pass runs stays
            // for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // String.valueOf(Model.dollarDollarBillzYall)
        String stringValueOfModelDollarDollarBillzYall = null;
        // Model.dollarDollarBillzYall
        int modelDollarDollarBillzYall = 0;
        // Model
        GeneralModel Model = mModel;

        // All three flags lead to the same update, so any dirty bit refreshes the text. For
        // example, a model holding 250 shows "250", and a null model shows "0" because the int
        // keeps its default.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Model != null) {
                // read Model.dollarDollarBillzYall
                modelDollarDollarBillzYall = Model.getDollarDollarBillzYall();
            }
            stringValueOfModelDollarDollarBillzYall = String.valueOf(modelDollarDollarBillzYall);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.ultimateFortune, stringValueOfModelDollarDollarBillzYall);
        }
    }

    /**
     * Overloads without a component argument pass the default DataBindingComponent on.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and maps the result through
        // bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag from the layout; any other tag, or none, throws
        // instead of building a binding.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
