/*
 * Host callback for logout; HomeActivity answers it with a confirmation dialog.
 */
package com.evnonex.app.ui.home;

public interface LogoutListener {

    void logout();
}
