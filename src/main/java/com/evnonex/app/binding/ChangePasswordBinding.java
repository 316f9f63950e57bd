/*
 * Binds the change-password screen's inflated view tree to typed fields and routes submit-button
 * clicks to a view-model handler. The constructor walks the tree once with mapBindings, attaches
 * the included toolbar binding as a child, and sets the initial-binding bit so the first pass runs
 * every block. setViewModel, or setVariable with id 17, stores the handler and sets a dirty bit.
 * executeBindings later takes a snapshot of the bits, installs a reused OnClickListener that
 * forwards to the handler, applies the accent colour on the first pass, and then rebinds the
 * toolbar.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evnonex.app.therapist.R;

public final class ChangePasswordBinding extends ViewDataBinding  {

    /**
     * Sized to the 13 slots that mapBindings fills; setIncludes records that the view in slot 1
     * holds the actionbar_toolbar layout, whose binding is stored in slot 3 and cast to
     * ToolbarBinding in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(
                1,
                new String[] {"actionbar_toolbar"},
                new int[] {3},
                new int[] {com.evnonex.app.therapist.R.layout.actionbar_toolbar});
        // Maps each view ID to the slot where mapBindings stores that view, and each number must
        // match a cast in the constructor. For example, R.id.current_password goes to slot 7,
        // which is read back as currentPassword.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 4);
        viewsWithIds.put(R.id.title, 5);
        viewsWithIds.put(R.id.input_current_password, 6);
        viewsWithIds.put(R.id.current_password, 7);
        viewsWithIds.put(R.id.input_new_password, 8);
        viewsWithIds.put(R.id.new_password, 9);
        viewsWithIds.put(R.id.input_retry_new_password, 10);
        viewsWithIds.put(R.id.retype_new_password, 11);
        viewsWithIds.put(R.id.progress_container, 12);
    }
    // views
    public final com.evnonex.app.binding.ToolbarBinding toolbar;
    public final android.support.constraint.ConstraintLayout container;
    public final android.support.design.widget.TextInputEditText currentPassword;
    public final android.support.design.widget.TextInputLayout inputCurrentPassword;
    public final android.support.design.widget.TextInputLayout inputNewPassword;
    public final android.support.design.widget.TextInputLayout inputRetryNewPassword;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.TextInputEditText newPassword;
    public final android.widget.LinearLayout progressContainer;
    public final android.support.design.widget.TextInputEditText retypeNewPassword;
    public final android.widget.Button submitButton;
    public final android.widget.TextView title;
    // variables
    private ChangePasswordClickListener mClickListener;
    /**
     * Handler that the submit button forwards to, typed from the ui.profile package; inside this
     * class the bare name ChangePasswordClickListener means the nested listener instead.
     */
    private com.evnonex.app.ui.profile.ChangePasswordClickListener mViewModel;

    public ChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observable local field, which onFieldChange sees as
        // local id 0, the toolbar.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slots 1 and 2 are the app bar and submit button, slot 3 is the
        // included toolbar binding, and slots 4 to 12 are the views listed in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.toolbar = (com.evnonex.app.binding.ToolbarBinding) bindings[3];
        // Makes the toolbar a child binding, so its pending work is applied through
        // executeBindingsOn during this binding's pass.
        this.setContainedBinding(this.toolbar);
        this.container = (android.support.constraint.ConstraintLayout) bindings[4];
        this.currentPassword = (android.support.design.widget.TextInputEditText) bindings[7];
        this.inputCurrentPassword = (android.support.design.widget.TextInputLayout) bindings[6];
        this.inputNewPassword = (android.support.design.widget.TextInputLayout) bindings[8];
        this.inputRetryNewPassword = (android.support.design.widget.TextInputLayout) bindings[10];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.newPassword = (android.support.design.widget.TextInputEditText) bindings[9];
        this.progressContainer = (android.widget.LinearLayout) bindings[12];
        this.retypeNewPassword = (android.support.design.widget.TextInputEditText) bindings[11];
        this.submitButton = (android.widget.Button) bindings[2];
        this.submitButton.setTag(null);
        this.title = (android.widget.TextView) bindings[5];
        this.setRootTag(root);
        synchronized (this) {
            // Replaces the all-ones starting value with only 0x4, which falls inside both masks
            // tested in executeBindings, so the first pass sets the listener and the colour.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // The same reset as the constructor. One bit is enough because 0x4 & 0x6 and 0x4 & 0x4 are
        // both non-zero.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads its own bits under the lock that every writer of mDirtyFlags takes, and asks the
        // toolbar only when none of them are set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 17 is handled; any other id changes nothing and returns false.
        if (17 == variableId) {
            setViewModel((com.evnonex.app.ui.profile.ChangePasswordClickListener) variable);
        }
        else {
          variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(com.evnonex.app.ui.profile.ChangePasswordClickListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 alone means the next pass rebinds the click listener but skips the
            // accent colour, which only 0x4 reapplies.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        // Schedules executeBindings for a later pass instead of running it now, so several setter
        // calls made in a row are applied together.
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onActionBarChanged(fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property changed. It sets 0x1, which no block in
            // executeBindings tests, so it only keeps hasPendingBindings true until the next pass.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a bit that another thread sets during this
        // pass stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnonex.app.binding.ChangePasswordBinding.ChangePasswordClickListener androidViewViewOnClickListenerAndroidDatabindingDataBindingDependantAndroidDatabindingDataBindingInvertCallbacksComEvnonexAppBindingChangePasswordBindingChangePasswordClickListener = null;
        com.evnonex.app.ui.profile.ChangePasswordClickListener viewModel = mViewModel;
        int androidColorColorAccent = 0;

        // The mask 0x6 matches either a new view model (0x2) or the first pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model the local stays null, so the next block sets a null listener
            // and the button stops forwarding clicks.
            if (viewModel != null) {

                    // One listener object is created once and retargeted afterwards, so swapping
                    // view models never replaces the button's listener instance.
                    if (mClickListener == null) {
                        mClickListener = new ChangePasswordClickListener();
                    }
                    mClickListener.viewModel = viewModel;
                    androidViewViewOnClickListenerAndroidDatabindingDataBindingDependantAndroidDatabindingDataBindingInvertCallbacksComEvnonexAppBindingChangePasswordBindingChangePasswordClickListener = mClickListener;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.submitButton.setOnClickListener(androidViewViewOnClickListenerAndroidDatabindingDataBindingDependantAndroidDatabindingDataBindingInvertCallbacksComEvnonexAppBindingChangePasswordBindingChangePasswordClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The colour is resolved through the button's own resources.
                androidColorColorAccent = getColorFromResource(submitButton, R.color.colorAccent);

            com.norrolor.util.ViewUtils.setButtonColor(this.submitButton, androidColorColorAccent);
        }
        // Runs on every pass, whatever bits were set, so the toolbar's pending bindings are always
        // applied last.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
    public static final class ChangePasswordClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned in executeBindings before the listener is installed; onClick passes the clicked
         * view to it.
         */
        com.evnonex.app.ui.profile.ChangePasswordClickListener viewModel;
        @Override
        public final void onClick(android.view.View arg0) { 
            viewModel.onChangePasswordClick(arg0); 
        } 
    }
}
