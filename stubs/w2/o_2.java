/* Stand-in for SpinKit's Wave sprite (see v2.f_2). */
package w2;

public class o_2 extends v2.f_2 {
    public o_2() {
        super(5, true);
    }
}
