/* Stand-in for SpinKit's WanderingCubes sprite (see v2.f_2). */
package w2;

public class n_2 extends v2.f_2 {
    public n_2() {
        super(2, true);
    }
}
