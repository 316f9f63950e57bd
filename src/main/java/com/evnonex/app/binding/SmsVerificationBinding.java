/*
 * Binds a screen with phone, verification and two password inputs under an included toolbar,
 * forwarding clicks on a done button and a send text view to a ForgotPasswordHandler.
 * setViewModel, or setVariable with id 17, stores the handler and sets bit 0x2, while the
 * constructor and invalidateAll set the initial bit 0x4. executeBindings takes a snapshot of the
 * bits, retargets two reused listeners on either bit, applies the accent colour only on the
 * initial bit, and then rebinds the toolbar.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evnonex.app.therapist.R;

public final class SmsVerificationBinding extends ViewDataBinding  {

    /**
     * Fourteen slots: the toolbar layout is included under the app bar in slot 1 with its binding
     * in slot 4, and slots 2 and 3 hold the two clickable views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(
                1,
                new String[] {"actionbar_toolbar"},
                new int[] {4},
                new int[] {com.evnonex.app.therapist.R.layout.actionbar_toolbar});
        // Slots 5 to 13 come from view IDs. For example, R.id.phone gives slot 7 (phone) and
        // R.id.input_phone gives slot 9 (inputPhone).
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.listContainer, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.phone, 7);
        viewsWithIds.put(R.id.prefix, 8);
        viewsWithIds.put(R.id.input_phone, 9);
        viewsWithIds.put(R.id.sms_verification, 10);
        viewsWithIds.put(R.id.new_password, 11);
        viewsWithIds.put(R.id.retype_new_password, 12);
        viewsWithIds.put(R.id.progress_container, 13);
    }
    // views
    public final com.evnonex.app.binding.ToolbarBinding actionBar;
    public final android.widget.EditText inputPhone;
    public final android.widget.FrameLayout listContainer;
    public final android.widget.EditText newPassword;
    public final android.widget.Button doneButton;
    public final android.widget.TextView phone;
    public final android.widget.TextView prefix;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView sendTacButton;
    public final android.widget.EditText retypeNewPassword;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.EditText smsVerification;
    public final android.widget.TextView title;
    // variables
    private DoneClickListener mDoneListener;
    /**
     * Handler for both buttons; it stays null until setViewModel runs.
     */
    private com.evnonex.app.ui.login.ForgotPasswordHandler mViewModel;
    /**
     * Both listeners are created on first need in executeBindings and kept across view-model
     * changes.
     */
    private SendTacClickListener mSendTacListener;

    public SmsVerificationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable local field, local id 0, which is the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        this.actionBar = (com.evnonex.app.binding.ToolbarBinding) bindings[4];
        this.setContainedBinding(this.actionBar);
        this.inputPhone = (android.widget.EditText) bindings[9];
        this.listContainer = (android.widget.FrameLayout) bindings[5];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.newPassword = (android.widget.EditText) bindings[11];
        this.doneButton = (android.widget.Button) bindings[3];
        this.doneButton.setTag(null);
        this.phone = (android.widget.TextView) bindings[7];
        this.prefix = (android.widget.TextView) bindings[8];
        this.progressContainer = (android.widget.LinearLayout) bindings[13];
        this.sendTacButton = (android.widget.TextView) bindings[2];
        this.sendTacButton.setTag(null);
        this.retypeNewPassword = (android.widget.EditText) bindings[12];
        this.smsVerification = (android.widget.EditText) bindings[10];
        this.title = (android.widget.TextView) bindings[6];
        this.setRootTag(root);
        synchronized (this) {
            // Sets only 0x4, which falls inside both masks 0x6 and 0x4, so the first pass sets
            // listeners and colour.
            mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 17 is handled; any other id changes nothing and returns false.
        if (17 == variableId) {
            setViewModel((com.evnonex.app.ui.login.ForgotPasswordHandler) variable);
        }
        else {
          variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(com.evnonex.app.ui.login.ForgotPasswordHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the listener blocks but not the colour block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        // Schedules executeBindings for later, so several setter calls are applied in one pass.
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
            case 0: {
                synchronized(this) {
                    // Field id 0, meaning every property changed, sets 0x1, which no block tests;
                    // it only marks the binding as pending.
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
        // Copies and clears the bits under the lock, so a bit set during this pass survives to the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorColorAccent = 0;
        com.evnonex.app.ui.login.ForgotPasswordHandler viewModel = mViewModel;
        DoneClickListener androidViewViewOnClickListenerComEvnonexAppBindingSmsVerificationBindingMDoneListener = null;
        SendTacClickListener androidViewViewOnClickListenerComEvnonexAppBindingSmsVerificationBindingMSendTacListener = null;

        // The mask 0x6 matches a new view model (0x2) or the initial pass (0x4). A null view model
        // leaves both locals null, so the next block removes both click handlers.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {

                    // The listener is created once and afterwards only retargeted, so the buttons
                    // keep the same listener instances.
                    if (mDoneListener == null) {
                        mDoneListener = new DoneClickListener();
                    }
                    mDoneListener.mViewModel = viewModel;
                    androidViewViewOnClickListenerComEvnonexAppBindingSmsVerificationBindingMDoneListener = mDoneListener;
            }
        
            if (viewModel != null) {

                    if (mSendTacListener == null) {
                        mSendTacListener = new SendTacClickListener();
                    }
                    mSendTacListener.mViewModel = viewModel;
                    androidViewViewOnClickListenerComEvnonexAppBindingSmsVerificationBindingMSendTacListener = mSendTacListener;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.doneButton.setOnClickListener(androidViewViewOnClickListenerComEvnonexAppBindingSmsVerificationBindingMDoneListener);
            this.sendTacButton.setOnClickListener(androidViewViewOnClickListenerComEvnonexAppBindingSmsVerificationBindingMSendTacListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The colour is read through the done button's own resources, only on the initial
                // pass or after invalidateAll.
                androidColorColorAccent = getColorFromResource(doneButton, R.color.colorAccent);

            com.norrolor.util.ViewUtils.setButtonColor(this.doneButton, androidColorColorAccent);
        }
        // The toolbar's pending bindings are applied last, on every pass.
        executeBindingsOn(actionBar);
    }
    /**
     * Passes a click on doneButton to onDoneClick; its handler is assigned before the listener is
     * installed.
     */
    public static final class DoneClickListener implements android.view.View.OnClickListener{
        com.evnonex.app.ui.login.ForgotPasswordHandler mViewModel;


        @Override
        public final void onClick(android.view.View arg0) {
            mViewModel.onDoneClick(arg0);
        }
    }
    /**
     * Passes a click on sendTacButton to onSendTacClick; its handler is assigned before the
     * listener is installed.
     */
    public static final class SendTacClickListener implements android.view.View.OnClickListener{
        com.evnonex.app.ui.login.ForgotPasswordHandler mViewModel;


        @Override
        public final void onClick(android.view.View arg0) {
            mViewModel.onSendTacClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
