/* Stand-in for SpinKit's Circle sprite (see v2.f_2). */
package w2;

public class b_2 extends v2.f_2 {
    public b_2() {
        super(12, false);
    }
}
