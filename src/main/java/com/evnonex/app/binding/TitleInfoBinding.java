/*
 * Fills a title, a sequence-label subtitle and a body text from a QuestionItemViewModel.
 * setViewModel, or setVariable with id 29, observes the view model as local field 0 and marks bit
 * 0x1. Property changes 34, 42 and 3 mark bits 0x2, 0x4 and 0x8, and the constructor and
 * invalidateAll mark 0x10. executeBindings snapshots and clears the bits, then refreshes each text
 * only when its mask overlaps them.
 */
package com.evnonex.app.binding;

import android.view.View;

public final class TitleInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.TextView body;
    private final android.support.constraint.ConstraintLayout root;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    // variables
    private com.evnonex.app.viewmodel.QuestionItemViewModel mViewModel;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No view needs lookup by id: all four carry binding tags, so mapBindings fills slots 0 to
        // 3 from the tags alone.
        sViewsWithIds = null;
    }

    public TitleInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.body = (android.widget.TextView) bindings[3];
        this.body.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[1];
        this.subtitle.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        // Here root is the constructor parameter, which hides the field of the same name.
        setRootTag(root);
        synchronized (this) {
            // 0x10 is in every mask below, so the first pass writes all three texts.
            mDirtyFlags = 0x10l;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10l;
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
            case 0 :
                synchronized(this) {
                        // Field 0 stands for any property, so it marks the same bit as a new view
                        // model.
                        mDirtyFlags |= 0x1l;
                    }
                return true;
            case 34 :
                synchronized(this) {
                        // Field 34 reaches only the subtitle, through mask 0x13.
                        mDirtyFlags |= 0x2l;
                    }
                return true;
            case 42 :
                synchronized(this) {
                        // Field 42 reaches only the title, through mask 0x15.
                        mDirtyFlags |= 0x4l;
                    }
                return true;
            case 3 :
                synchronized(this) {
                        // Field 3 reaches only the body, through mask 0x19.
                        mDirtyFlags |= 0x8l;
                    }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelQuestionText = null;
        java.lang.String viewModelQuestionTitle = null;
        java.lang.String viewModelSequenceLabel = null;
        synchronized(this) {
            // Copy and clear under the lock, so a change made during this pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnonex.app.viewmodel.QuestionItemViewModel viewModel = mViewModel;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fl) != 0) {

            // Example: a field-42 change gives flags 0x4. Then 0x4 & 0x15 = 0x4 reads the title,
            // while 0x4 & 0x13 and 0x4 & 0x19 are both 0, so the subtitle and body keep their
            // text.
            if ((dirtyFlags & 0x15l) != 0) {

                // A null view model or question leaves the title null.
                if(viewModel != null && viewModel.question != null) {
                    // read viewModel.question.title
                    viewModelQuestionTitle = viewModel.question.getTitle();
                }
            }
            if ((dirtyFlags & 0x13l) != 0) {

                if(viewModel != null) {
                    // read viewModel.sequenceLabel
                    viewModelSequenceLabel = viewModel.getSequenceLabel();
                }
            }
            if ((dirtyFlags & 0x19l) != 0) {

                // Same guard as for the title: without a question, the body text is null.
                if(viewModel != null && viewModel.question != null) {
                    // read viewModel.question.text
                    viewModelQuestionText = viewModel.question.getText();
                }
            }
        }
        if ((dirtyFlags & 0x19l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.body, viewModelQuestionText);
        }
        if ((dirtyFlags & 0x13l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSequenceLabel);
        }
        if ((dirtyFlags & 0x15l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelQuestionTitle);
        }
    }
}
