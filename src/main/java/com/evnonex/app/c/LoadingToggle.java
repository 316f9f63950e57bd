package com.evnonex.app.c;

public final class LoadingToggle extends com.d.a.h {

    private boolean loaded = false;
    private com.d.a.a_2 target;

    public LoadingToggle() {
    }

    public LoadingToggle(com.d.a.a_2 item) {
        target = item;
    }

    /**
     * The loaded flag keeps the superclass calls paired, so showing twice or hiding twice reaches
     * the superclass only once. Without a target, nothing happens.
     */
    public void setLoading(boolean loading) {
        if (target == null) {
            return;
        }
        if (loading) {
            if (!loaded) {
                super.a(target);
            }
            loaded = true;
        } else {
            if (loaded) {
                super.a();
            }
            loaded = false;
        }
    }

    @Override
    public void a(com.d.a.a_2 item) {
        target = item;
        setLoading(true);
    }

    @Override
    public void a() {
        setLoading(false);
    }
}
