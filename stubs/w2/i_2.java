/* Stand-in for SpinKit's Pulse sprite (see v2.f_2). */
package w2;

public class i_2 extends v2.f_2 {
    public i_2() {
        super(1, false);
    }
}
