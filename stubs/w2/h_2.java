/* Stand-in for SpinKit's MultiplePulseRing sprite (see v2.f_2). */
package w2;

public class h_2 extends v2.f_2 {
    public h_2() {
        super(3, false);
    }
}
