/*
 * Holds references to a navigation bar layout's views and binds no data. It has no variables and
 * no observed fields, and its single dirty bit only makes hasPendingBindings report work until
 * executeBindings clears it.
 */
package com.evnonex.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrolor.widget.NavBar;
import com.norrolor.widget.NavBarItem;
import com.evnonex.app.therapist.R;

public final class NavBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the seven navigation view ids to slots 1 to 7; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final NavBarItem navAppointment;
    public final NavBar navBar;
    public final NavBarItem navHelp;
    public final NavBarItem navProfile;
    public final LinearLayout navSchedule;
    public final NavBarItem navWallet;
    private long dirtyFlags;
    public final ImageView imageView;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.nav_appointment, 2);
        sViewsWithIds.put(R.id.nav_wallet, 3);
        sViewsWithIds.put(R.id.nav_schedule, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.nav_profile, 6);
        sViewsWithIds.put(R.id.nav_help, 7);
    }

    public NavBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is reset; every other view is located by id through sViewsWithIds.
        this.rootLayout.setTag((Object) null);
        this.navAppointment = (NavBarItem) bindings[2];
        this.navBar = (NavBar) bindings[1];
        this.navHelp = (NavBarItem) bindings[7];
        this.navProfile = (NavBarItem) bindings[6];
        this.navSchedule = (LinearLayout) bindings[4];
        this.navWallet = (NavBarItem) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit and schedules one pass, and that pass only clears the bit.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value, so any variable set on this binding
        // is accepted and ignored.
        return true;
    }

    @Override
    protected final void executeBindings() {
        // There are no values to bind, so clearing the flag is all it takes to end the pending
        // state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
