/* Stand-in for SpinKit's ChasingDots sprite (see v2.f_2). */
package w2;

public class a_2 extends v2.f_2 {
    public a_2() {
        super(2, false);
    }
}
