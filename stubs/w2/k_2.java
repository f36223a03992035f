/* Stand-in for SpinKit's RotatingCircle sprite (see v2.f_2). */
package w2;

public class k_2 extends v2.f_2 {
    public k_2() {
        super(1, false);
    }
}
