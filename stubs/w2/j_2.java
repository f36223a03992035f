/* Stand-in for SpinKit's PulseRing sprite (see v2.f_2). */
package w2;

public class j_2 extends v2.f_2 {
    public j_2() {
        super(1, false);
    }
}
