package com.brirevan.animation.Hawaii;

/**
 * getSize must stay constant while cached, because caches subtract it on removal to undo what they
 * added.
 */
public interface Resource<Z> {

    /**
     * Returns the Class of the data returned by {@link #get()}.
     */
    Class<Z> getResourceClass();

    /**
     * Returns the resource wrapped by this object.
     */
    Z get();

    /**
     * Returns the size of the wrapped resource to use to determine how much of the memory
     * cache this resource uses.
     */
    int getSize();

    /**
     * Cleans up and recycles internal resources.
     */
    void recycle();
}
