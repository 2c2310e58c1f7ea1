// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G.
package javax.microedition.m3g;

/**
 * A scene graph node, the type that Graphics3D.render takes.
 */
public abstract class Node extends Object3D {
}
