/* Stand-in for SpinKit's MultiplePulse sprite (see v2.f_2). */
package w2;

public class g_2 extends v2.f_2 {
    public g_2() {
        super(3, false);
    }
}
