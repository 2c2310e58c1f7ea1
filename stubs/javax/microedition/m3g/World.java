// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G.
package javax.microedition.m3g;

/**
 * The root of a loaded scene. pcDIY looks its meshes up with find.
 */
public class World extends Node {
}
