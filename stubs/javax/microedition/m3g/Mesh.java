// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G. It holds no
// geometry, since the stand-in renderer draws nothing.
package javax.microedition.m3g;

public class Mesh extends Node {
}
