/* Stand-in for SpinKit's CubeGrid sprite (see v2.f_2). */
package w2;

public class c_2 extends v2.f_2 {
    public c_2() {
        super(9, true);
    }
}
