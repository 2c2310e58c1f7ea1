// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G. Only the members
// that pcDIY calls are here.
package javax.microedition.m3g;

/**
 * Base of the scene graph objects. Each object carries a user ID, which find looks for.
 */
public abstract class Object3D {

    private int userID;

    /**
     * Returns this object when it carries the given user ID, or null. This stand-in's objects
     * reference no others, so there is nothing further to search.
     */
    public Object3D find(int userID) {
        return this.userID == userID ? this : null;
    }
}
