package com.beltetec.reader.ui.presenter;

/**
 * Base of every presenter: the screen calls initialize once its views are ready, then resume and
 * pause with its own life cycle.
 */
public abstract class Presenter {

    public abstract void initialize();

    public abstract void resume();

    public abstract void pause();
}
