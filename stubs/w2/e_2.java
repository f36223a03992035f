/* Stand-in for SpinKit's FadingCircle sprite (see v2.f_2). */
package w2;

public class e_2 extends v2.f_2 {
    public e_2() {
        super(12, false);
    }
}
