/*
 * Click callback that ChangePasswordActivity implements and binds as its layout's view model.
 */
package com.evnonex.app.ui.profile;

import android.view.View;

public interface ChangePasswordClickListener {
    void onChangePasswordClick(View view);
}
