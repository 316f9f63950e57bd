/*
 * Binds the login screen's view tree, wiring four clickable views to a LoginHandler and tinting
 * the input fields and login button. The layout has no includes and no observable fields, so the
 * only change source is setViewModel, which sets bit 0x1. The constructor and invalidateAll set
 * bit 0x2 to request a full pass. executeBindings takes a snapshot of the bits and builds or
 * retargets one small listener per action. It hands the listeners to the button, the
 * forgot-password text and ViewUtils.setClickableLink, and applies colours only on the full pass.
 */
package com.evnonex.app.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evnonex.app.therapist.R;

public final class LoginBinding extends ViewDataBinding  {

    /**
     * Null because the layout includes no other layout, so all 14 slots hold plain views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 7 to 13 hold views found by ID. Slots 0 to 6 hold the root and the six views driven by
     * binding expressions, whose tags the constructor clears.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.listContainer, 7);
        viewsWithIds.put(R.id.logo, 8);
        viewsWithIds.put(R.id.username_icon, 9);
        viewsWithIds.put(R.id.password_icon, 10);
        viewsWithIds.put(R.id.check_box, 11);
        viewsWithIds.put(R.id.check_box2, 12);
        viewsWithIds.put(R.id.progressContainer, 13);
    }
    // views
    public final android.support.v7.widget.AppCompatCheckBox checkBox;
    public final android.support.v7.widget.AppCompatCheckBox secondCheckBox;
    public final android.widget.TextView forgotPassword;
    public final android.widget.EditText username;
    public final android.widget.ScrollView scrollView;
    public final android.widget.Button loginButton;
    public final android.widget.ImageView logo;
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.EditText password;
    public final android.widget.ImageView passwordIcon;
    public final android.widget.TextView termsText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView agreementText;
    public final android.widget.ImageView usernameIcon;
    // variables
    private ForgotPasswordClickListener mForgotPasswordListener;
    private TermsClickListener mTermsListener;
    private LoginClickListener mLoginListener;
    /**
     * The handler that every listener forwards to; it stays null until setViewModel runs.
     */
    private com.evnonex.app.ui.login.LoginHandler mViewModel;
    private PrivacyClickListener mPrivacyListener;

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so onFieldChange never has a change to report.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        // The two check boxes are found by ID in slots 11 and 12 and have no bound expressions.
        this.checkBox = (android.support.v7.widget.AppCompatCheckBox) bindings[11];
        this.secondCheckBox = (android.support.v7.widget.AppCompatCheckBox) bindings[12];
        this.forgotPassword = (android.widget.TextView) bindings[6];
        this.forgotPassword.setTag(null);
        this.username = (android.widget.EditText) bindings[1];
        this.username.setTag(null);
        // The scroll view occupies the slot mapped from R.id.listContainer.
        this.scrollView = (android.widget.ScrollView) bindings[7];
        this.loginButton = (android.widget.Button) bindings[5];
        this.loginButton.setTag(null);
        this.logo = (android.widget.ImageView) bindings[8];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.password = (android.widget.EditText) bindings[2];
        this.password.setTag(null);
        this.passwordIcon = (android.widget.ImageView) bindings[10];
        this.termsText = (android.widget.TextView) bindings[4];
        this.termsText.setTag(null);
        // The progress bar occupies the slot mapped from R.id.progressContainer.
        this.progressBar = (android.widget.ProgressBar) bindings[13];
        this.agreementText = (android.widget.TextView) bindings[3];
        this.agreementText.setTag(null);
        this.usernameIcon = (android.widget.ImageView) bindings[9];
    this.setRootTag(root);
        synchronized (this) {
            // Sets only the full-pass bit; 0x2 falls inside both masks 0x3 and 0x2, so the first
            // pass sets listeners and colours.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 17 is handled; any other id changes nothing and returns false.
        if (17 == variableId) {
            setViewModel((com.evnonex.app.ui.login.LoginHandler) variable);
        }
        else {
          variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(com.evnonex.app.ui.login.LoginHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reruns only the listener block, so the colours stay as the full pass left
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Schedules a later executeBindings, so consecutive setter calls are applied in one pass.
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, because 0x2 alone reruns every block.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change notice is declined.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a bit set during the pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgotPasswordClickListener androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMForgotPasswordListener = null;
        com.evnonex.app.ui.login.LoginHandler viewModel = mViewModel;
        TermsClickListener androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMTermsListener = null;
        LoginClickListener androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMLoginListener = null;
        PrivacyClickListener androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMPrivacyListener = null;

        // The mask 0x3 matches a new view model (0x1) or the full pass (0x2). For example,
        // setViewModel(null) sets 0x1, every check below fails, all four locals stay null, and the
        // next block removes every click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {

                    // Each listener is created on first need and afterwards only retargeted to the
                    // current view model.
                    if (mForgotPasswordListener == null) {
                        mForgotPasswordListener = new ForgotPasswordClickListener();
                    }
                    mForgotPasswordListener.mViewModel = viewModel;
                    androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMForgotPasswordListener = mForgotPasswordListener;
            }
        
            if (viewModel != null) {

                    if (mTermsListener == null) {
                        mTermsListener = new TermsClickListener();
                    }
                    mTermsListener.mViewModel = viewModel;
                    androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMTermsListener = mTermsListener;
            }
        
            if (viewModel != null) {

                    if (mLoginListener == null) {
                        mLoginListener = new LoginClickListener();
                    }
                    mLoginListener.mViewModel = viewModel;
                    androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMLoginListener = mLoginListener;
            }
        
            if (viewModel != null) {

                    if (mPrivacyListener == null) {
                        mPrivacyListener = new PrivacyClickListener();
                    }
                    mPrivacyListener.mViewModel = viewModel;
                    androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMPrivacyListener = mPrivacyListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four listeners, including null ones, are handed out together whenever the view
            // model or full-pass bit is set.
            this.forgotPassword.setOnClickListener(androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMForgotPasswordListener);
            this.loginButton.setOnClickListener(androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMLoginListener);
            // termsText is paired with the privacy listener and agreementText with the terms
            // listener. Each call passes the view, its listener and two strings read from that
            // view's resources.
            com.norrolor.util.ViewUtils.setClickableLink(this.termsText, androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMPrivacyListener, this.termsText.getResources().getString(R.string.i_have_understood), this.termsText.getResources().getString(R.string.private_policy));
            com.norrolor.util.ViewUtils.setClickableLink(this.agreementText, androidViewViewOnClickListenerComEvnonexAppBindingLoginBindingMTermsListener, this.agreementText.getResources().getString(R.string.i_have_understood_accept), this.agreementText.getResources().getString(R.string.platform_agreement));
        }
        // Only the full pass tints the username and password fields with colorGreen and colours
        // the login button with colorAccent.
        if ((dirtyFlags & 0x2L) != 0) {

            com.norrolor.util.ViewUtils.setBackgroundTint(this.username, android.content.res.ColorStateList.valueOf(getColorFromResource(username, R.color.colorGreen)));
            com.norrolor.util.ViewUtils.setButtonColor(this.loginButton, getColorFromResource(loginButton, R.color.colorAccent));
            com.norrolor.util.ViewUtils.setBackgroundTint(this.password, android.content.res.ColorStateList.valueOf(getColorFromResource(password, R.color.colorGreen)));
        }
    }
    /**
     * Each of the four nested listeners holds the handler assigned in executeBindings and passes
     * the clicked view to one of its methods. A listener is installed only after it has been given
     * a non-null handler.
     */
    public static final class ForgotPasswordClickListener implements android.view.View.OnClickListener{
        com.evnonex.app.ui.login.LoginHandler mViewModel;
        @Override
        public final void onClick(android.view.View arg0) { 
            mViewModel.onForgotPasswordClick(arg0); 
        } 
    }
    /**
     * Forwards to onTermAndConditionClick; it reaches agreementText through setClickableLink.
     */
    public static final class TermsClickListener implements android.view.View.OnClickListener{
        com.evnonex.app.ui.login.LoginHandler mViewModel;
        @Override
        public final void onClick(android.view.View arg0) { 
            mViewModel.onTermAndConditionClick(arg0); 
        } 
    }
    /**
     * Forwards to onLoginClick; it is installed on loginButton.
     */
    public static final class LoginClickListener implements android.view.View.OnClickListener{
        com.evnonex.app.ui.login.LoginHandler mViewModel;
        @Override
        public final void onClick(android.view.View arg0) { 
            mViewModel.onLoginClick(arg0); 
        } 
    }
    /**
     * Forwards to onPrivatePolicyClick; it reaches termsText through setClickableLink.
     */
    public static final class PrivacyClickListener implements android.view.View.OnClickListener{
        com.evnonex.app.ui.login.LoginHandler mViewModel;
        @Override
        public final void onClick(android.view.View arg0) { 
            mViewModel.onPrivatePolicyClick(arg0); 
        } 
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
