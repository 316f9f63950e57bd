/*
 * Shows or hides one footer group in a section, using loaded so that repeated show or hide
 * requests add or remove the footer only once; setFooter and removeFooter both route through
 * setLoading.
 */
package com.evnonex.app.item;

public final class LoadingToggle extends com.xwray.groupie.Section {

    private boolean loaded = false;
    private com.xwray.groupie.Group target;

    public LoadingToggle() {
    }

    public LoadingToggle(com.xwray.groupie.Group item) {
        target = item;
    }

    public void setLoading(boolean loading) {
        if (target == null) {
            return;
        }
        if (loading) {
            if (!loaded) {
                // Calls the superclass directly because the overridden setFooter would re-enter
                // setLoading.
                super.setFooter(target);
            }
            loaded = true;
        } else {
            if (loaded) {
                super.removeFooter();
            }
            loaded = false;
        }
    }

    @Override
    public void setFooter(com.xwray.groupie.Group item) {
        target = item;
        setLoading(true);
    }

    @Override
    public void removeFooter() {
        setLoading(false);
    }
}
