/* Stand-in for SpinKit's RotatingPlane sprite (see v2.f_2). */
package w2;

public class l_2 extends v2.f_2 {
    public l_2() {
        super(1, true);
    }
}
