/*
 * Shows a question's sequence label and subtitle above a flow layout, using a
 * QuestionItemViewModel. setViewModel, also reached through setVariable with id 29, observes the
 * view model as local field 0 and marks bit 0x1. Property changes 34 and 37 mark bits 0x2 and 0x4,
 * and invalidateAll marks 0x8. executeBindings reads and writes only the values whose masks
 * overlap the set bits; the flow layout is exposed but never filled here.
 */
package com.evnonex.app.binding;

import android.view.View;

public final class TagsFlowBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final com.norrolor.widget.FlowLayout flowLayout;
    private final android.support.constraint.ConstraintLayout root;
    private final android.widget.TextView subtitle;
    public final android.widget.TextView label;
    // variables
    private com.evnonex.app.viewmodel.QuestionItemViewModel mViewModel;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the flow layout lacks a binding expression, so it is found by id into slot 3.
        sViewsWithIds.put(com.evnonex.app.therapist.R.id.flow_layout, 3);
    }

    public TagsFlowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flowLayout = (com.norrolor.widget.FlowLayout) bindings[3];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        // Here root is the constructor parameter, which hides the field of the same name.
        setRootTag(root);
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so the first pass writes both texts.
            mDirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 29 :
                setViewModel((com.evnonex.app.viewmodel.QuestionItemViewModel) variable);
                break;
            default :
                // Any other id leaves the view model unchanged and reports false.
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.evnonex.app.viewmodel.QuestionItemViewModel ViewModel) {
        // Moves the local field 0 observer to the new view model.
        updateRegistration(0, (android.databinding.Observable) ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Announces the new view model to observers of this binding.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            // Field 0 means any property may have changed, which is treated the same as a new view
            // model.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                    }
                return true;
            case 34 :
                synchronized(this) {
                        // Field 34 reaches only the label text, through mask 0xb.
                        mDirtyFlags |= 0x2l;
                    }
                return true;
            case 37 :
                synchronized(this) {
                        // Field 37 reaches only the subtitle, through mask 0xd.
                        mDirtyFlags |= 0x4l;
                    }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelSequenceLabel = null;
        java.lang.String viewModelQuestionSubTitle = null;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive mid-pass are handled in
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnonex.app.viewmodel.QuestionItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfl) != 0) {

            // 0xb is 0x8, 0x2 or 0x1. For example, flags 0x4 give 0x4 & 0xb = 0, so the label is
            // left as it is.
            if ((dirtyFlags & 0xbl) != 0) {

                if(viewModel != null) {
                    // read viewModel.sequenceLabel
                    viewModelSequenceLabel = viewModel.getSequenceLabel();
                }
            }
            if ((dirtyFlags & 0xdl) != 0) {

                // A null view model or question leaves the subtitle text null.
                if(viewModel != null && viewModel.question != null) {
                    // read viewModel.question.subTitle
                    viewModelQuestionSubTitle = viewModel.question.getSubTitle();
                }
            }
        }
        if ((dirtyFlags & 0xdl) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelQuestionSubTitle);
        }
        if ((dirtyFlags & 0xbl) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelSequenceLabel);
        }
    }
}
