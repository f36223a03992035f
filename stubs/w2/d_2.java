/* Stand-in for SpinKit's DoubleBounce sprite (see v2.f_2). */
package w2;

public class d_2 extends v2.f_2 {
    public d_2() {
        super(2, false);
    }
}
